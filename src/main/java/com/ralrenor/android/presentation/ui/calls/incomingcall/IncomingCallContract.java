/*
 * Pairs an incoming-call view, which is told when a call ends, with a presenter that gives the
 * call's id, says whether it is video, and answers or rejects it.
 */
package com.ralrenor.android.presentation.ui.calls.incomingcall;

import com.ralrenor.android.presentation.ui.base.BaseView;
import com.ralrenor.android.presentation.ui.base.IBasePresenter;

public interface IncomingCallContract {
    interface View extends BaseView {
        void onCallEnded(String callId);
    }

    interface Presenter extends IBasePresenter {

        boolean isVideoCall();

        String getCallId();

        void answerCall();

        void rejectCall();
    }
}
