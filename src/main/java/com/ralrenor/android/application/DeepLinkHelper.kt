/*
 * Turns an incoming VIEW intent into a pending DeepLinkAction and acts on it later. handleIntent
 * reacts only when the activity is the splash screen, and it stores the parsed URI and the matched
 * action. resolveNavigationAction passes that action to a caller callback and opens the profile
 * screen for profile-related actions. onActionEnd clears the action, so the expected order of
 * calls is handle, resolve, then end.
 */
package com.ralrenor.android.application

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralrenor.android.R
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.splash.SplashActivity

class DeepLinkHelper(private val context: Context) {

    var action = DeepLinkAction.NO_ACTION
    /**
     * Keeps the last parsed link; onActionEnd resets only action, not this URI.
     */
    var actionUri: Uri? = null

    fun onActionEnd() {
        action = DeepLinkAction.NO_ACTION
    }

    private fun handleLink(link: String?) {
        link?.let {
            actionUri = Uri.parse(it)
            // The URI path must equal a string resource exactly, and the resources are checked in
            // order, so the first equal one wins.
            action = when (actionUri?.path ?: "") {
                context.getString(R.string.my_profile) -> DeepLinkAction.MY_PROFILE_ACTION
                context.getString(R.string.personal_data) -> DeepLinkAction.PERSONAL_DATA_ACTION
                context.getString(R.string.specialities) -> DeepLinkAction.SPECIALITIES_ACTION
                context.getString(R.string.identity_proof) -> DeepLinkAction.IDENTITY_PROOF_ACTION
                context.getString(R.string.medical_centers) -> DeepLinkAction.MEDICAL_CENTERS_ACTION
                context.getString(R.string.modify_password) -> DeepLinkAction.MODIFY_PASSWORD_ACTION
                context.getString(R.string.tools_home) -> DeepLinkAction.TOOLS_HOME_ACTION
                context.getString(R.string.my_network) -> DeepLinkAction.MY_NETWORK_ACTION
                context.getString(R.string.anatomy) -> DeepLinkAction.ANATOMY_ACTION
                context.getString(R.string.pharmacological_guide) -> DeepLinkAction.PHARMACOLOGICAL_GUIDE_ACTION
                context.getString(R.string.i_nova) -> DeepLinkAction.I_NOVA_ACTION
                else -> {
                    // When the path matches none of them, the whole URI is tested for containing
                    // the chat URL resource as a substring.
                    if (actionUri.toString().contains(context.getString(R.string.chat_url))) {
                        DeepLinkAction.CHAT_ACTION
                    } else {
                        DeepLinkAction.NO_ACTION
                    }
                }
            }
        }
    }

    fun handleIntent(
        intent: Intent,
        activity: Activity
    ) {
        if (activity is SplashActivity) {
            if (intent.action == Intent.ACTION_VIEW) {
                handleLink(intent.dataString)
            }
        }
    }

    fun resolveNavigationAction(activity: Activity, localNavigationAction: (action: DeepLinkAction) -> Unit) {

        // The callback runs for every action, including NO_ACTION, and always runs before any
        // profile navigation below.
        localNavigationAction(action)
        when (action) {
            DeepLinkAction.MY_PROFILE_ACTION,
            DeepLinkAction.PERSONAL_DATA_ACTION,
            DeepLinkAction.SPECIALITIES_ACTION,
            DeepLinkAction.IDENTITY_PROOF_ACTION,
            DeepLinkAction.MEDICAL_CENTERS_ACTION,
            DeepLinkAction.MODIFY_PASSWORD_ACTION -> Router.goToProfileActivity(activity)
            else -> {
            }
        }
    }
}
