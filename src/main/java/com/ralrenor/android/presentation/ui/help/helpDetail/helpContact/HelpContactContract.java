/*
 * Defines the contact form: the presenter receives subject and message edits and the send click,
 * and tells the view whether sending is allowed.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpContact;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface HelpContactContract {

    interface View extends BaseView {
        void sendButtonIsValid(boolean sendButtonIsValid);
    }

    interface Presenter {
        void onChangeSubject(String subject);

        void onChangeMessage(String message);

        void onClickSend();
    }

}
