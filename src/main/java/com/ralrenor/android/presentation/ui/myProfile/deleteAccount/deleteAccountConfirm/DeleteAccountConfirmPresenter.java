/*
 * Maps the confirm step's two buttons to navigation: cancel calls navigateToBack and confirm calls
 * navigateToFeedbackView, each only while a view is attached. It holds no state of its own.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountConfirm;

import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class DeleteAccountConfirmPresenter extends BasePresenter<DeleteAccountConfirmContract.View> implements DeleteAccountConfirmContract.Presenter {
    @Override
    public void onCancelDeleteButtonClicked() {
        if(isViewAttached()){
            mView.navigateToBack();
        }
    }

    @Override
    public void onConfirmDeleteButtonClicked() {
        if(isViewAttached()){
            mView.navigateToFeedbackView();
        }
    }
}
