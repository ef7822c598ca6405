package com.ralrenor.android.presentation.ui.calls.manager

import android.content.Context
import android.telecom.Connection

/**
 * A self-managed telecom connection of one call. The call screens listen to its state and close it
 * when the call ends.
 */
class ComConnection(context: Context) : Connection() {

    private var listener: (Int) -> Unit = {}

    /**
     * True once the connection is disconnected.
     */
    val isClosed: Boolean
        get() = state == STATE_DISCONNECTED

    /**
     * The listener hears every later state change (a Connection.STATE_* value).
     */
    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        listener(state)
    }
}
