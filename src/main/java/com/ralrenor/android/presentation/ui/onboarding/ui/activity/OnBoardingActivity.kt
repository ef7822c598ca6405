/*
 * Hosts the onboarding flow. It obtains the view model through its factory, hands it a navigator
 * bound to this activity, and sends both the continue button and the back key to the view model's
 * next step. It shows a progress dialog while data uploads and logs an analytics screen event each
 * time it starts.
 */
package com.ralrenor.android.presentation.ui.onboarding.ui.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.presentation.ui.onboarding.navigator.OnBoardingNavigator
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModel
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModelFactory
import com.ralrenor.android.presentation.utils.DialogUtils
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

class OnBoardingActivity : AppCompatActivity(R.layout.activity_onboarding)  {

    private lateinit var onBoardingViewModel: OnBoardingViewModel
    private var dialogWait: DialogUtils? = null
    private val btOnBoardingContinue: Button get() = findViewById(R.id.btOnBoardingContinue)

    private fun setupObservers() {
        onBoardingViewModel.isUploadingData.observe(this, Observer { isUploading ->
            if (dialogWait != null) dialogWait?.dismiss()
            if (isUploading) {
                dialogWait = DialogUtils(this, R.string.def_progress_loading, true, false)
                dialogWait?.show()
            }
        })
    }

    private fun setupViews() {
        btOnBoardingContinue.setOnClickListener {
            onBoardingViewModel.nextStep()
        }
    }

    /**
     * Back never calls super, so it advances the flow instead of closing the activity.
     */
    override fun onBackPressed() {
        onBoardingViewModel.nextStep()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must be assigned before setupViews and setupObservers run, because both
        // read the lateinit property.
        onBoardingViewModel = ViewModelProvider(
            this,
            OnBoardingViewModelFactory(this)
        ).get(OnBoardingViewModel::class.java)

        onBoardingViewModel.onCreateActivity(OnBoardingNavigator(this))

        setupViews()
        setupObservers()
    }

    override fun onStart() {
        super.onStart()
        MyApplication.appInstance.apply {
            val myUserId = myUserId
            val spaceId = SharedPreferencesPrivateSpaces.spaceId
            val spaceName = SharedPreferencesPrivateSpaces.currentSpaceName
            managerAnalytics.onBoardingAccountScreen(myUserId, spaceId, spaceName)
        }
    }
}
