/*
 * Moves the onboarding flow forward for a FragmentActivity: one method puts a new follow screen
 * into the fragment container, and the other closes the activity.
 */
package com.ralrenor.android.storyline.modules.onboarding.navigator

import androidx.fragment.app.FragmentActivity
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.modules.onboarding.ui.fragment.OnBoardingStorylineFollowFragment

class OnBoardingStorylineNavigator(val activity: FragmentActivity) {

    fun goToFollow() {
        val transaction = activity.supportFragmentManager.beginTransaction()
        // Replace removes whatever fragment is already in the container, so repeated calls leave a
        // single follow screen.
        transaction.replace(
            ViewIds.fragmentContainer,
            OnBoardingStorylineFollowFragment(),
            OnBoardingStorylineFollowFragment.TAG
        )
        transaction.commit()
    }

    fun goToFinish() {
        activity.finish()
    }

}
