/*
 * Drives the feedback step of account deletion. It remembers whether a reason has been chosen and
 * refuses to delete until one is. It then asks DeleteAccountInteractor to delete the current
 * user's account while a progress dialog shows. A true result opens a confirmation dialog, and
 * accepting it comes back here through onAcceptDeleteAccount, which tells the view to log out. A
 * false result or an error shows a generic error.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountFeedback;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.deleteAccount.DeleteAccountInteractor;
import com.ralrenor.android.domain.interactors.myprofile.deleteAccount.DeleteAccountInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class DeleteAccountFeedbackPresenter extends BasePresenter<DeleteAccountFeedbackContract.View> implements DeleteAccountFeedbackContract.Presenter {


    private DeleteAccountInteractor mDeleteAccountInteractor;
    /**
     * Starts false and only ever becomes true, once a known reason id arrives.
     */
    private boolean isReasonChecked;

    public DeleteAccountFeedbackPresenter() {
        isReasonChecked = false;
        mDeleteAccountInteractor = new DeleteAccountInteractorImpl();
    }

    @Override
    public void onEditCheckedState(int checkedId) {
        if (isViewAttached()) {
            // An unknown id matches no case, so nothing is shown and the flag stays unchanged.
            switch (checkedId) {
                case R.id.rb_reason_little_use:
                    mView.showInfoLittleUse();
                    isReasonChecked = true;
                    break;
                case R.id.rb_reason_security:
                    mView.showInfoSecurity();
                    isReasonChecked = true;
                    break;
                case R.id.rb_no_reason:
                    mView.showInfoNoReason();
                    isReasonChecked = true;
                    break;
            }
        }
    }

    @Override
    public void onKeepAccountButtonClicked() {
        if (isViewAttached()) {
            mView.returnToMainMenu();
        }
    }

    @Override
    public void onDeleteAccountButtonClicked() {
        if (isReasonChecked) {
            // The progress dialog is shown before the request, and each callback branch hides it
            // before showing a result.
            mView.showProgressDialog(R.string.delete_account_feedback_dialog_delete_account);
            // The account to delete is the one whose id MyApplication.appInstance reports for the
            // signed-in user.
            mDeleteAccountInteractor.runTask(MyApplication.appInstance.getMyUserId(), new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(Boolean value) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        // Example: success(true) shows the accept dialog, while success(false) is
                        // handled like an error.
                        if (value) {
                            mView.showAcceptDeleteAccountDialog();
                        } else {
                            mView.showGenericError();
                        }
                    }
                }
            });
        } else {
            // Without a chosen reason no request is made, and a toast asks the user to pick one.
            mView.showToast(R.string.delete_account_feedback_error_choose_reason);
        }

    }

    @Override
    public void onAcceptDeleteAccount() {
        // Called from the accept dialog's positive option.
        mView.logoutAndGoToWelcomeScreen();
    }
}
