/*
 * Bound service that passes ComConnection objects to whichever listener a bound client installs.
 * Clients reach the instance through CallServiceBinder, and addConnection simply invokes
 * connectionListener.
 */
package com.ralrenor.android.services

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

import com.ralrenor.android.presentation.ui.calls.manager.ComConnection

class CallService : Service() {

    /**
     * The default no-op discards any connection added before a listener is set.
     */
    var connectionListener: (ComConnection) -> Unit = {}

    inner class CallServiceBinder : Binder() {
        val callService
            get() = this@CallService
    }

    override fun onBind(intent: Intent?): IBinder = CallServiceBinder()

    fun addConnection(newConnection: ComConnection) {
        connectionListener(newConnection)
    }


}
