/*
 * Performs the onboarding screen's navigation for its host activity. It logs the success event
 * before leaving and opens the main screen on the storyline section, stacked under the storyline
 * onboarding screen. It gates gallery and camera access behind runtime permission checks and swaps
 * in the user-data fragment.
 */
package com.ralrenor.android.presentation.ui.onboarding.navigator

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.MyPermissionsManager
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.main.MainActivity
import com.ralrenor.android.presentation.ui.onboarding.ui.fragment.OnBoardingUserDataFragment
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.storyline.modules.onboarding.ui.activity.OnBoardingStorylineActivity
import java.io.File

class OnBoardingNavigator(private val activity: FragmentActivity) {

    fun goToFinish() {
        MyApplication.appInstance.apply {
            val myUserId = myUserId
            val spaceId = SharedPreferencesPrivateSpaces.spaceId
            val spaceName = SharedPreferencesPrivateSpaces.currentSpaceName
            managerAnalytics.onBoardingSuccessButton(myUserId, spaceId, spaceName)
        }

        goToFollow()
    }

    /**
     * The main activity is started first and the storyline onboarding activity second, so the
     * latter sits on top; finishing removes onboarding from the back stack.
     */
    fun goToFollow() {
        Router.goToMainActivity(activity, MainActivity.ViewShown.STORYLINE.ordinal)
        activity.startActivity(Intent(activity, OnBoardingStorylineActivity::class.java))
        activity.finish()
    }

    fun goToGallery(fragment: Fragment) {
        // When permission is missing, only a request is made and the gallery is not opened, so the
        // caller must invoke this again after the grant; the camera method follows the same
        // pattern.
        if (!activity.run { MyPermissionsManager.hasReadWriteFilePermissions(this) })
            activity.run {
                MyPermissionsManager.requestPermissionsReadWriteFile(this, 8)
            }
        else Router.openGallery(fragment)
    }

    fun goToOpenCamera(fragment: Fragment, photoFile: File) {
        if (!activity.run { MyPermissionsManager.hasCameraPermissions(this) })
            activity.run {
                MyPermissionsManager.requestPermissionsForCamera(this)
            } else Router.openCameraFromUri(fragment, photoFile)
    }

    fun goToRequestInfoUser() {
        activity.supportFragmentManager.beginTransaction().apply {
            // replace removes whatever fragment is already in onboardingFrameLayout, and the tag
            // lets this fragment be looked up later by name.
            replace(R.id.onboardingFrameLayout, OnBoardingUserDataFragment(), "OnBoardingUserDataFragment")
            commit()
        }
    }
}
