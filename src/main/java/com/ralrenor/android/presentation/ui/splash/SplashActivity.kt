/*
 * Launch screen that starts App Center analytics and crash reporting, passes the launch intent to
 * the deep-link helper, and then leaves every decision about where to go to SplashPresenter. The
 * presenter is created in the initializer and run again on each onResume. The view methods it
 * calls back either route away or show a blocking offline dialog.
 */
package com.ralrenor.android.presentation.ui.splash

import android.os.Bundle
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.utils.DialogUtils
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes

class SplashActivity : BaseMVPActivity<SplashPresenter>(), SplashContract.View {

    // region Lifecycle ---------------------------------------------------------------------------
    init {
        mPresenter = SplashPresenter()
        // Runs during construction, before any lifecycle callback.
        enableReconnectionHandling()
    }

    // endregion

    // region Overridden --------------------------------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AppCenter.start(application,
                (application as MyApplication).getApiKey("hockey_app_key"), Analytics::class.java, Crashes::class.java)
        // Runs on every creation, before the presenter decides the route in onResume.
        MyApplication.appInstance.deepLinkHelper.handleIntent(intent, this)
    }

    override fun onResume() {
        super.onResume()
        // Runs each time the activity returns to the foreground, so the network and login checks
        // are repeated every time.
        mPresenter?.onInitialize()
    }

    override fun goToFreshActivity() {
        Router.goToFreshActivity(this)
    }

    override fun doAnimation() {
        overridePendingTransition(R.anim.enter_from_button, R.anim.exit_out_left)
    }

    override fun onStop() {
        super.onStop()
        // Clears the presenter's pending login callback.
        mPresenter?.onStop()
    }

    override fun showNoInternet() {
        DialogUtils.openDefaultDialog(
                this,
                getString(R.string.dialog_lbl_no_network_connection_message),
                R.string.def_lbl_accept,
                0,
                object : DialogUtils.DialogOptionsListener {
                    override fun positiveValue() {
                        // Accepting closes the splash screen; no retry is offered from here.
                        finish()
                    }

                    override fun negativeValue() {
                    }
                })
    }

    // endregion
}
