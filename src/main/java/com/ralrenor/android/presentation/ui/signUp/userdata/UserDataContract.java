/*
 * Defines how the sign-up email and password screen and its presenter talk: the presenter gets
 * edited text and lifecycle signals, and sends back per-rule password checks, email validity and
 * overall validity.
 */
package com.ralrenor.android.presentation.ui.signUp.userdata;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface UserDataContract {
  interface View extends BaseView{
    void showEmailValid(boolean isValid);

    void showValidCapitalLetters(boolean isValid);

    void showValidLowerLetters(boolean isValid);

    void showValidMinimum(boolean isValid);

    void showValidNumber(boolean isValid);

    /**
     * Receives whether the email and the password both currently pass validation.
     */
    void checkRegisterValid(boolean isCorrect);

    void showPasswordValidated();

    void hidePasswordValidated();

    void setUserData(String email, String password);
  }

  interface Presenter{
    void onEditEmail(String email);

    void onEditPassword(String password);

    void viewVisible();

    void onInitialize();
  }
}
