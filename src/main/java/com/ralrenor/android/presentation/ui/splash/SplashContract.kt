/*
 * Contract between the splash screen and its presenter: view actions for routing, transition and
 * the offline dialog, and presenter hooks for lifecycle and reconnection.
 */
package com.ralrenor.android.presentation.ui.splash

import com.ralrenor.android.presentation.ui.base.BaseView

interface SplashContract {
    interface View : BaseView {
        fun doAnimation()
        fun goToFreshActivity()
        fun showNoInternet()
    }

    interface Presenter {
        fun onInitialize()
        fun onStop()
        fun connected()
    }
}
