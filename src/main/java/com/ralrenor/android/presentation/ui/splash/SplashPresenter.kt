/*
 * Decides where the app goes after the splash screen. onInitialize checks the network and
 * first-launch state, then either sends the user to the fresh screen or resumes the session
 * through SessionManager with a callback. That callback's outcome, and an optional terms dialog,
 * end in openMainActivity or openLogin. Both finish the splash activity when a view is attached.
 */
package com.ralrenor.android.presentation.ui.splash

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.SessionManager
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.utils.UtilsNetwork
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.presentation.ui.login.termsAndConditions.TermsAndConditionsDialog

class SplashPresenter : BasePresenter<SplashContract.View>(), SplashContract.Presenter {

    private var loginFailure: Boolean = false
    private var loginCallback: SessionManager.CompleteLoginCallback? = null
    private var termsAndConditionsCallback: DomainCallback<Boolean>? = null
    private var termsAndConditionsDialog: TermsAndConditionsDialog? = null

    override fun connected() {
        openMainActivity()
    }

    override fun onInitialize() {
        if (UtilsNetwork.isNetworkAvailable()) {
            // Only a first launch with no stored token (null or empty) skips login; a first launch
            // that already has a token still resumes the session.
            if (SharedPreferencesManager.isFirstTimeInApp() && SharedPreferencesManager.getToken().isNullOrEmpty()) {
                mView?.goToFreshActivity()
            } else {
                initLogin()
            }
        } else if (isViewAttached()) {
            mView.showNoInternet()
        }
    }

    override fun onStop() {
        loginFailure = false
        loginCallback = null
    }

    private fun initLogin() {
        initializeLoginCallback()
        SessionManager.getInstance().resume(loginCallback)
    }

    private fun initializeLoginCallback() {
        loginCallback = object : SessionManager.CompleteLoginCallback {
            // The terms dialog is shown only when the profile's termsAgreement is the exact string
            // "true"; any other value goes straight to openMainActivity.
            override fun successCompleteLogin() {
                // check if terms and conditiones agreement is valid
                if (MyApplication.appInstance.myProfileData.termsAgreement == "true") {
                    termsAndConditionsDialog?.dismiss()
                    initializeTermsAndConditionsCallback()
                    termsAndConditionsDialog =
                            TermsAndConditionsDialog(mView.viewActivity, termsAndConditionsCallback!!)
                    termsAndConditionsDialog?.show()
                } else openMainActivity()
            }

            override fun errorCompleteLogin(error: DomainError?) {
                // when logged out open login activity.
                if (error != null && error.type == DomainError.ERROR_TYPE.INVALID) {
                    // Only an INVALID error counts as logged out; the user is told and sent to
                    // login.
                    mView?.showToast(R.string.reconnection_toast_logged_out)
                    openLogin()
                    return
                }
                // A null error or any other error type still continues through openMainActivity.
                openMainActivity()
            }
        }
    }

    private fun initializeTermsAndConditionsCallback() {
        termsAndConditionsCallback = object : DomainCallback<Boolean> {

            override fun success(data: Boolean) {
                openMainActivity()
            }

            override fun error(error: DomainError) {
                openLogin()
            }
        }
    }

    private fun openLogin() {
        // Does nothing without an attached view, so user data is only cleared when navigation can
        // follow.
        mView?.let { view ->
            SessionManager.getInstance().cleanUserData(true)
            Router.goToLogin(view.viewActivity)
            view.doAnimation()
            view.viewActivity.finish()
        }
    }

    private fun openMainActivity() {
        mView?.let { view ->
            val myProfile = MyApplication.appInstance.myProfileData
            termsAndConditionsDialog?.dismiss()
            if (myProfile != null) {
                // A missing first or last name sends the user to onboarding, without the custom
                // transition.
                if (myProfile.firstname.isNullOrEmpty() || myProfile.lastname.isNullOrEmpty()) {
                    Router.goToOnBoarding(view.viewActivity)
                } else {
                    Router.goToMainActivity(view.viewActivity, null)
                    view.doAnimation()
                }
                view.viewActivity.finish()
            } else {
                // Without a profile the session is cleared and the user is sent to login.
                openLogin()
            }
        }
    }
}
