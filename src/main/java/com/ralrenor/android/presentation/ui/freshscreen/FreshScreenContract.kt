/*
 * Pairs the view's two navigation targets with the two click handlers that trigger them.
 */
package com.ralrenor.android.presentation.ui.freshscreen

import com.ralrenor.android.presentation.ui.base.BaseView

interface FreshScreenContract {
    interface View : BaseView {
        fun goToLogin()
        fun goToRegister()
    }

    interface Presenter {
        fun onClickRegister()
        fun onClickLogin()
    }
}
