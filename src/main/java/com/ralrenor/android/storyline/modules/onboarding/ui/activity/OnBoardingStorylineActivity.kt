/*
 * Hosts the onboarding flow. On creation it gets the view model through the factory, hands it a
 * navigator bound to this activity, and then wires the next-step button to it. Back presses go to
 * the view model instead of the default handling.
 */
package com.ralrenor.android.storyline.modules.onboarding.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.modules.onboarding.navigator.OnBoardingStorylineNavigator
import com.ralrenor.android.storyline.modules.onboarding.viewmodel.OnBoardingStorylineViewModel
import com.ralrenor.android.storyline.modules.onboarding.viewmodel.OnBoardingStorylineViewModelFactory

class OnBoardingStorylineActivity : AppCompatActivity(LayoutIds.activityOnBoardingStoryline) {

    private lateinit var onBoardingStorylineViewModel: OnBoardingStorylineViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init viewModel and Navigator.
        onBoardingStorylineViewModel = ViewModelProvider(this, OnBoardingStorylineViewModelFactory(this))
            .get(
                OnBoardingStorylineViewModel::class.java
            )
        // This runs on every onCreate, including recreation, so each new activity instance passes
        // a navigator bound to itself.
        onBoardingStorylineViewModel.onCreateActivity(OnBoardingStorylineNavigator(this))

        setupViews()
    }

    private fun setupViews() {
        findViewById<AppCompatButton>(ViewIds.btnNextStep).setOnClickListener {
            onBoardingStorylineViewModel.nextStep()
        }
    }

    /**
     * super is not called, so back presses never fall through to the default behaviour; goToFinish
     * decides what happens.
     */
    override fun onBackPressed() {
        onBoardingStorylineViewModel.goToFinish()
    }
}
