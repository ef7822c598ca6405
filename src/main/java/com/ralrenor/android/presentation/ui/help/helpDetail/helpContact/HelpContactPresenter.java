/*
 * Holds the contact form's subject and message, recomputes whether sending is allowed after each
 * edit, and on send runs a feedback task with both strings. A progress dialog is shown while the
 * task runs. A true result shows a confirmation toast and closes the view's activity, while a
 * false result or an error shows a generic error.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpContact;

import com.ralrenor.android.R;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.contacts.getFriendList.SendFeedbackInteractor;
import com.ralrenor.android.domain.interactors.myprofile.sendFeedback.SendFeedbackInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class HelpContactPresenter extends BasePresenter<HelpContactContract.View> implements HelpContactContract.Presenter {

    /**
     * Both fields start empty, so validation returns false until each has been set to non-empty
     * text.
     */
    private String subject = "";

    private String message = "";

    private final SendFeedbackInteractor sendFeedbackInteractor;

    //region INITIALIZE

    public HelpContactPresenter() {
        this.sendFeedbackInteractor = new SendFeedbackInteractorImpl();
    }

    //endregion

    //region HELPER METHODS

    private void validateSendButton() {
        if (isViewAttached()) {
            // For example, subject "Help" with message "" gives false. Once the message becomes
            // "Hi" it gives true, and clearing either field turns it false again.
            mView.sendButtonIsValid(!subject.isEmpty() && !message.isEmpty());
        }
    }

    //endregion

    //region CALLBACK METHODS

    @Override
    public void onChangeSubject(String subject) {
        this.subject = subject;
        validateSendButton();
    }

    @Override
    public void onChangeMessage(String message) {
        this.message = message;
        validateSendButton();
    }

    @Override
    public void onClickSend() {
        // Without an attached view nothing is sent at all, not merely not shown.
        if (isViewAttached()) {
            // The dialog is hidden once the task reports back. Every visible-view update is
            // guarded by isViewAttached.
            mView.showProgressDialog(R.string.def_progress_loading);
            sendFeedbackInteractor.runTask(subject, message, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError error) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        mView.showGenericError();
                    }
                }

                @Override
                public void success(Boolean isSent) {
                    if (isViewAttached()) {
                        mView.hideProgressDialog();
                        if (isSent) {
                            mView.showToast(R.string.help_contact_successfully_sended_message);
                            // Finishing the activity returned by getViewActivity closes the whole
                            // screen hosting this form, not just the fragment.
                            mView.getViewActivity().finish();
                        } else {
                            mView.showGenericError();
                        }
                    }
                }
            });
        }
    }

    //endregion
}
