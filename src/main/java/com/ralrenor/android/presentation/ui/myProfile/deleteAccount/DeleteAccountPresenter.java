/*
 * Tracks which step of the delete-account flow is showing and decides where back, cancel, maintain
 * and delete lead.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount;

import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class DeleteAccountPresenter extends BasePresenter<DeleteAccountContract.View> implements DeleteAccountContract.Presenter {

    /**
     * True only while the feedback step is showing after a confirm; a back press from there resets
     * it.
     */
    private boolean isConfirmed;

    public DeleteAccountPresenter() {
        isConfirmed = false;
    }

    @Override
    public void onCancelDeleteButtonClicked() {
        if (isViewAttached()) {
            mView.finishActivity();
        }
    }

    @Override
    public void onConfirmDeleteButtonClicked() {
        if (isViewAttached()) {
            mView.showFeedbackView();
            // The flag is set only when the view is attached and the feedback fragment is shown,
            // so a click while detached leaves the flow at the confirm step.
            isConfirmed = true;
        }
    }

    @Override
    public void onDeleteAccountButtonClicked() {
        if (isViewAttached()) {
            SessionManager.getInstance().logoutAndCleanData();
        }
    }

    @Override
    public void onMantainAccountButtonClicked() {
        if (isViewAttached()) {
            mView.finishActivity();
        }
    }

    @Override
    public void onBackButtonClicked() {
        if (isViewAttached()) {
            // Example: confirm then back shows the confirm view and clears the flag, and a second
            // back then finishes the activity.
            if (isConfirmed) {
                mView.showConfirmView();
                isConfirmed = false;
            } else {
                mView.finishActivity();
            }
        }

    }
}
