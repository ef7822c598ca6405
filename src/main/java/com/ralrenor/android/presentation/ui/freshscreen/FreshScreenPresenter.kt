/*
 * Turns each button click into the matching navigation call, and when no view is attached the
 * click does nothing.
 */
package com.ralrenor.android.presentation.ui.freshscreen

import com.ralrenor.android.presentation.ui.base.BasePresenter

class FreshScreenPresenter : BasePresenter<FreshScreenContract.View>(), FreshScreenContract.Presenter {

    override fun onClickLogin() {
        mView?.goToLogin()
    }

    override fun onClickRegister() {
        mView?.goToRegister()
    }
}
