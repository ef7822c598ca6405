/*
 * Defines the contract for the delete-account host screen. The view can switch between the confirm
 * and feedback steps, end the session or close. The presenter receives the buttons of both steps
 * plus back presses.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface DeleteAccountContract {

    interface View extends BaseView {
        void finishActivity();

        void showConfirmView();

        void navigateToWelcome();

        void showFeedbackView();
    }


    interface Presenter {
        void onCancelDeleteButtonClicked();

        void onConfirmDeleteButtonClicked();

        void onDeleteAccountButtonClicked();

        void onMantainAccountButtonClicked();

        void onBackButtonClicked();
    }
}
