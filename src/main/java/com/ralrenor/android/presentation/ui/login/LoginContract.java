/*
 * Declares the login view and the presenter calls the activity makes for setup and the
 * forgot-password, login and register buttons.
 */
package com.ralrenor.android.presentation.ui.login;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface LoginContract {
    interface View extends BaseView {

    }

    interface Presenter {
        void onInitialize();
        void onClickForgotPassword();
        void onClickLogin(String email, String password);
        void onClickRegister();
    }
}
