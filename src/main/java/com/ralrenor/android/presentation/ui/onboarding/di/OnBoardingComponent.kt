/*
 * Injection contract that supplies dependencies to the onboarding view model factory.
 */
package com.ralrenor.android.presentation.ui.onboarding.di

import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModelFactory

interface OnBoardingComponent {
    fun inject(onBoardingViewModelFactory: OnBoardingViewModelFactory)
}
