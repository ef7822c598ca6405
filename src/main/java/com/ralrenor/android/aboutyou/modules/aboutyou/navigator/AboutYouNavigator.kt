package com.ralrenor.android.aboutyou.modules.aboutyou.navigator

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.aboutyou.R
import com.ralrenor.android.aboutyou.di.ManagerAboutYou

/**
 * Every action goes through ManagerAboutYou.provider and does nothing while no provider is set.
 */
class AboutYouNavigator(val activity: FragmentActivity) {

    /**
     * Abrir pantalla de configuración de usuario
     */
    fun openSettings() {
        ManagerAboutYou.provider?.openSettings(activity)
    }

    /**
     * Abrir pantalla información del usuario
     */
    fun openProfile() {
        ManagerAboutYou.provider?.openProfileScreen(activity)
    }

    /**
     *
     * Abrir pantalla sobre la app
     */
    fun openAbout() {
        ManagerAboutYou.provider?.openAboutScreen(activity)
    }

    /**
     * Cerrar sesión del usuario
     */
    fun logOut() {
        ManagerAboutYou.provider?.logOut()
    }



    /**
     * Compartir enlace app
     */
    fun shareRalreNor() {
        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = PLAIN_TEXT_TYPE
            // Both the provider and invitationUrl may be null; without a url nothing is shared.
            val platformUrl = ManagerAboutYou.provider?.invitationUrl ?: return
            val message = activity.getString(R.string.shareText, platformUrl)
            putExtra(Intent.EXTRA_TEXT, message)
            putExtra(
                Intent.EXTRA_SUBJECT,
                activity.resources.getString(R.string.shareSubject)
            )
        }
        // The chooser asks for the target app each time instead of using a remembered default.
        activity.startActivity(
            Intent.createChooser(
                shareIntent,
                activity.resources.getString(R.string.shareChooserTitle)
            )
        )
    }

    companion object {
        private const val PLAIN_TEXT_TYPE: String = "text/plain"
    }
}
