/*
 * Presenter for the incoming-call screen. It holds the view only through a WeakReference, so the
 * activity can still be freed, and it creates a CallManager lazily from the given context.
 * getCallId returns an empty string and isVideoCall returns false.
 */
package com.ralrenor.android.presentation.ui.calls.incomingcall

import android.content.Context
import android.util.Log

import com.ralrenor.android.presentation.ui.calls.manager.CallManager

import java.lang.ref.WeakReference

class IncomingCallPresenter(view: IncomingCallContract.View,
                            callId: String, context: Context) : IncomingCallContract.Presenter {

    private val mView = WeakReference(view)
    private val callmanager: CallManager by lazy { CallManager(context) }

    override fun getCallId(): String {
        return ""
    }

    override fun isVideoCall(): Boolean {
        return false
    }

    init {
        // Reading callmanager here forces the lazy CallManager to be created during construction.
        if (callmanager == null) {
            Log.e("IncomingCallPresenter", "IncomingCallPresenter: failed to get call by id")
        }
    }

    override fun answerCall() {
    }

    override fun rejectCall() {
    }

    override fun start() {
    }


}
