/*
 * Defines the feedback step's contract. The presenter receives the chosen reason's radio id and
 * the keep, delete and accept presses. The view shows reason-specific info and the accept dialog,
 * and hands off either a return to the menu or a logout.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountFeedback;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface DeleteAccountFeedbackContract {

    interface View extends BaseView {
        void showInfoLittleUse();

        void showInfoNoReason();

        void showInfoSecurity();

        void showAcceptDeleteAccountDialog();

        void returnToMainMenu();

        void logoutAndGoToWelcomeScreen();
    }


    interface Presenter {
        void onEditCheckedState(int checkedId);

        void onKeepAccountButtonClicked();

        void onDeleteAccountButtonClicked();

        void onAcceptDeleteAccount();
    }
}
