/*
 * Decides when a password change may be submitted and then performs it. The presenter keeps the
 * latest text of the current, new and confirm fields, re-checks the save rule after every update
 * and pushes the result to the view. On save it passes the current and new passwords to
 * ChangePasswordInteractorImpl. It turns the Boolean result into either a toast and finish or a
 * generic error.
 */
package com.ralrenor.android.presentation.ui.myProfile.changePassword;

import com.ralrenor.android.R;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.changePassword.ChangePasswordInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class ChangePasswordPresenter extends BasePresenter<ChangePasswordContract.View> implements ChangePasswordContract.Presenter {

    private final ChangePasswordInteractorImpl changePasswordInteractor;

    /**
     * These are non-null from the constructor on, so checkButtonEnabled can call isEmpty and
     * equals before every field has reported.
     */
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    public ChangePasswordPresenter() {
        currentPassword = "";
        newPassword = "";
        confirmPassword = "";
        // The interactor is built here with a BackendProviderRepositoryImpl rather than being
        // passed in.
        changePasswordInteractor = new ChangePasswordInteractorImpl(new BackendProviderRepositoryImpl());
    }

    @Override
    public void onCurrentPasswordChange(String currentContent) {
        currentPassword = currentContent;
        // Each setter re-runs the full check, so the button reflects the latest values of all
        // three fields, not just the one that changed.
        checkButtonEnabled();
    }

    @Override
    public void onNewPasswordChange(String newContent) {
        newPassword = newContent;
        checkButtonEnabled();
    }

    @Override
    public void onConfirmPasswordChange(String confirmContent) {
        confirmPassword = confirmContent;
        checkButtonEnabled();
    }

    /**
     * Save is disabled when the new password is empty, when the new password equals the current
     * one, or when the confirmation differs from the new password. Example: current "a", new "b",
     * confirm "b" enables it; confirm "c" disables it.
     */
    private void checkButtonEnabled() {
        if (newPassword.isEmpty()) {
            mView.disableButton();
        } else if (currentPassword.equals(newPassword)) {
            mView.disableButton();
        } else if (!newPassword.equals(confirmPassword)) {
            mView.disableButton();
        } else {
            mView.enableButton();
        }
    }

    @Override
    public void onClickSave() {
        // Only the current and new passwords are sent; the confirmation matters only for enabling
        // the button.
        changePasswordInteractor.runTask(currentPassword, newPassword, new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError domainError) {
                // Both callbacks touch the view only while it is attached.
                if (isViewAttached()) {
                    mView.showGenericError();
                }
            }

            @Override
            public void success(Boolean changedPassword) {
                if (isViewAttached()) {
                    // A false result is treated the same as an error. Only true shows the saved
                    // message and closes the activity.
                    if (changedPassword) {
                        mView.showToast(R.string.myprofile_change_password_saved_message);
                        mView.getViewActivity().finish();
                    } else {
                        mView.showGenericError();
                    }
                }
            }
        });
    }
}
