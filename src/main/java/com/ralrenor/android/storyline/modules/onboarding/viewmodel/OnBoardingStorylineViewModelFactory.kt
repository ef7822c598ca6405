/*
 * Builds the onboarding view model with a navigator wrapped around the given activity, returning
 * that model whatever modelClass is requested.
 */
package com.ralrenor.android.storyline.modules.onboarding.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.modules.onboarding.navigator.OnBoardingStorylineNavigator

class OnBoardingStorylineViewModelFactory(private val activity: FragmentActivity) :
    ViewModelProvider.Factory {
    /**
     * The cast is unchecked, so a request for any other class fails only when the caller uses the
     * result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return OnBoardingStorylineViewModel(
            OnBoardingStorylineNavigator(
                activity
            )
        ) as T
    }
}
