/*
 * Defines the confirm step's contract: the presenter receives cancel and confirm presses, and the
 * view either goes back or moves to the feedback step.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountConfirm;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface DeleteAccountConfirmContract {

    interface View extends BaseView {

        void navigateToBack();

        void navigateToFeedbackView();

    }


    interface Presenter {
        void onCancelDeleteButtonClicked();

        void onConfirmDeleteButtonClicked();

    }
}
