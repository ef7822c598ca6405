/*
 * Telecom ConnectionService for a self-managed calling account. Incoming and outgoing requests
 * both build a ComConnection through prepareConnection and fill in the address, display name and
 * the request's video state. Each then binds to CallService only to hand the connection over
 * through addConnection. Incoming connections are made active at once, while outgoing ones stay
 * initializing. A failed outgoing creation unregisters the phone account named in the request.
 */
package com.ralrenor.android.services

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.telecom.Connection
import android.telecom.ConnectionRequest
import android.telecom.ConnectionService
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import android.telecom.VideoProfile
import android.util.Log

import com.ralrenor.android.presentation.ui.calls.manager.ComConnection

class TelecomConnectionService : ConnectionService() {

    companion object {
        const val TAG = "CallConnection"
    }

    /**
     * Shared defaults for both directions: VoIP audio mode, the self-managed property, no
     * capabilities and the initializing state. The bidirectional video state is always overwritten
     * by the caller with request.videoState.
     */
    private fun prepareConnection(): ComConnection {


        val tcomConnection = ComConnection(applicationContext)
        tcomConnection.apply {
            setInitializing()
            audioModeIsVoip = true
            connectionProperties = Connection.PROPERTY_SELF_MANAGED
            connectionCapabilities = 0
            videoState = VideoProfile.STATE_BIDIRECTIONAL
        }
        return tcomConnection
    }

    override fun onCreateIncomingConnection(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        Log.i("CallConnectionService", "onCreateIncomingConnection")
        val tcomConnection = prepareConnection()

        tcomConnection.apply {
            setCallerDisplayName("test call", TelecomManager.PRESENTATION_ALLOWED)
            // request must be non-null; otherwise the !! throws before any binding happens.
            setAddress(request!!.address, TelecomManager.PRESENTATION_ALLOWED)
            videoState = request.videoState
            // Incoming calls go straight to active, with no ringing stage.
            setActive()
        }

        val intent = Intent(applicationContext, CallService::class.java)
        // Flag 0 means the bind does not create CallService, so the hand-off happens only once
        // that service is running.
        bindService(intent, CallServiceConnection(tcomConnection), 0)


        return tcomConnection
    }

    override fun onCreateIncomingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        super.onCreateIncomingConnectionFailed(connectionManagerPhoneAccount, request)
        Log.i("CallConnectionService", "create outgoing call failed ")

    }

    override fun onCreateOutgoingConnection(
        handle: PhoneAccountHandle?,
        request: ConnectionRequest?
    ): Connection {
        Log.i(
            "CallConnectionService",
            "onCreateOutgoingConnection - handle=$handle, request=$request"
        )
        val tcomConnection = prepareConnection()

        // Unlike the incoming path, this connection is left initializing.
        tcomConnection.apply {
            setAddress(request!!.address, TelecomManager.PRESENTATION_ALLOWED)
            setCallerDisplayName("PEPE", TelecomManager.PRESENTATION_ALLOWED)
            videoState = request.videoState
        }

        // Connect to service
        val intent = Intent(applicationContext, CallService::class.java)
        bindService(intent, CallServiceConnection(tcomConnection), 0)
        return tcomConnection
    }

    override fun onCreateOutgoingConnectionFailed(
        connectionManagerPhoneAccount: PhoneAccountHandle?,
        request: ConnectionRequest?
    ) {
        super.onCreateOutgoingConnectionFailed(connectionManagerPhoneAccount, request)
        Log.i("CallConnectionService", "create outgoing call failed")
        // Removes the account named by the request's handle; a null request yields a null handle,
        // which is only logged.
        unregisterPhoneAccount(request?.accountHandle)
    }
    fun unregisterPhoneAccount(phoneAccountHandle: PhoneAccountHandle?) {
        getSystemService(TelecomManager::class.java)?.apply {
            phoneAccountHandle?.let {
                unregisterPhoneAccount(it)
            } ?: Log.e(TAG, "unregisterPhoneAccount - account handle is null")
        } ?: Log.e(TAG, "unregisterPhoneAccount - telecom is null")
    }

    /**
     * One-shot bridge: each instance carries one connection to CallService and unbinds itself
     * right after delivering it.
     */
    inner class CallServiceConnection(private val tcomConnection: ComConnection) :
        ServiceConnection {

        /**
         * The cast holds only for an in-process CallService binder; addConnection forwards the
         * connection to CallService's current listener.
         */
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.i(TAG, "onServiceConnected")
            (binder as CallService.CallServiceBinder).callService.addConnection(tcomConnection)
            unbindService(this)
        }

        /**
         * Nothing to release here, since the binding is already dropped after delivery.
         */
        override fun onServiceDisconnected(name: ComponentName?) {}
    }

}
