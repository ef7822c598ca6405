/*
 * Runs the caller's side of an outgoing call. onCreate reads the room and caller extras, shows the
 * photo and name, starts a 50-second ring timer and posts a "new" call JSON message to the room.
 * Hang-up, back and timer expiry all go through endOrRejectCall. It posts a matching "end" message
 * with the same uuid, closes any telecom connection and unbinds the call service, then finishes.
 * The bound CallService hands in connections through CallServiceConnection and addConnection, and
 * closeConnection later cancels the one kept.
 */
package com.ralrenor.android.presentation.ui.calls

import android.Manifest
import android.content.ComponentName
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.util.Log
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractor
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractorImpl
import com.ralrenor.android.presentation.ui.base.BaseActivity
import com.ralrenor.android.presentation.ui.calls.manager.CallManager
import com.ralrenor.android.presentation.ui.calls.manager.ComConnection
import com.ralrenor.android.services.CallService
import com.skyfishjy.library.RippleBackground

import org.json.JSONObject

import java.net.URL
import java.util.Locale
import java.util.UUID

/**
 * Screen for a call this user places. It sends a "new" call message to the room on create, and an
 * "end" message on hang-up, back or timeout.
 */
class OutgoingActivity : BaseActivity(), OnCreateRoomCallback {

    /**
     * hasPermissions checks these together, so adding an entry here makes that check require it
     * too.
     */
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.READ_CALL_LOG,
    )

    /**
     * Started in onCreate and cancelled in onDestroy, so it can only fire while this screen
     * exists.
     */
    var timer: CountDownTimer? = null

    /**
     * Set by addConnection when the service reports a connection. While it is null,
     * closeConnection does nothing and answer skips the unbind.
     */
    private var connection: ComConnection? = null

    var image: Drawable? = null
    var roomName: String? = null
    var roomId: String? = null
    var userId: String? = null
    var message: String? = null
    var displayName: String? = null
    /**
     * Starts empty and is replaced in sendCallMsg; sendRejectMsg reuses it so both messages name
     * the same call.
     */
    var uuid: String? = ""
    private var isVideo = false
    /**
     * Created lazily on first access, which is the outgoing call at the end of onCreate.
     */
    private val callmanager: CallManager by lazy {
        CallManager(this)
    }
    private val serviceConnection = CallServiceConnection()

    /**
     * Null until onCreate assigns it, and the ?. sends in the message methods do nothing before
     * then.
     */
    private var mSendMessageInteractor: SendMessageInteractor? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_outgoing)
        roomName = intent.getStringExtra("roomName")
        roomId = intent.getStringExtra("roomId")
        userId = intent.getStringExtra("userId")
        message = intent.getStringExtra("message")
        displayName = intent.getStringExtra("displayName")
        isVideo = intent.getBooleanExtra("isVideo", false)
        val imageArray = intent.getByteArrayExtra("image")
        // Runs 50000 ms with 1000 ms ticks. onTick is empty, so only onFinish matters: after 50 s
        // without a hang-up, the call is ended as if rejected.
        timer = object : CountDownTimer(50000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                endOrRejectCall()
            }
        }
        timer!!.start()
        mSendMessageInteractor = SendMessageInteractorImpl()
        // bitmap is null when no image bytes were passed or they fail to decode, and the photo
        // view is then left unchanged.
        val bitmap = imageArray?.let { BitmapFactory.decodeByteArray(imageArray, 0, it.size) }

        val photoView = findViewById<ImageView>(R.id.imageUser)
        if (bitmap != null) {
            ImgHelper.showCircleBitmap(photoView, bitmap)
        }
        val roomNameLabel: TextView = findViewById(R.id.userNameLabel)
        roomNameLabel.text = displayName
        (applicationContext as MyApplication).setCurrentActivity(this)

        val rippleBackground = findViewById<RippleBackground>(R.id.ripleBackgroud)
        rippleBackground.startRippleAnimation()

        val hangupBtn = findViewById<ImageButton>(R.id.drop_btn)
        hangupBtn.setOnClickListener {
            endOrRejectCall()
        }
        outgoing(callmanager)
    }


    override fun onPause() {
        // Clears the application's current-activity reference while paused; onStart sets it again,
        // as onCreate does first.
        super.onPause()
        (applicationContext as MyApplication).setCurrentActivity(null)
    }

    override fun onStart() {
        super.onStart()
        (applicationContext as MyApplication).setCurrentActivity(this)
    }

    override fun onBackPressed() {
        endOrRejectCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ring timeout belongs to this screen: once it is gone, no "end" message follows.
        timer?.cancel()
    }

    private fun outgoing(callManager: CallManager) {
        // Any exception from building or sending the message ends up in a toast instead of
        // escaping, so onCreate completes and the ring timer still ends the call after 50 s.
        try {
            // send the call message to the room
            sendCallMsg()
        } catch (ex: Exception) {
            // displays a toast notification if sending the call message fails
            Toast.makeText(applicationContext, ex.message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun sendCallMsg() {
        // Generated fresh for each call and uppercased with the default locale when written into
        // the JSON.
        uuid = UUID.randomUUID().toString()
        // Shadows the displayName field. The call message carries this user's own first and last
        // name from the profile, while sendRejectMsg uses the field read from the intent.
        val displayName =
            MyApplication.appInstance.myProfileData.firstname + " " + MyApplication.appInstance.myProfileData.lastname
        // Built by concatenation: has_video is written as a bare true or false, and each text
        // value goes through JSONObject.quote, which adds the surrounding quotes and escapes it,
        // e.g. {"call":{"has_video":false,...,"message":"new",...}}.
        val message =
            "{\"call\":{\"has_video\":" + isVideo + ",\"uuid\":\"" + uuid!!.uppercase(Locale.getDefault()) + "\"," +
                    "\"room_name\":" + JSONObject.quote(roomName) + ",\"room_id\":" + JSONObject.quote(roomId) + ",\"message\":\"new\",\"display_name\":" + JSONObject.quote(displayName) + ",\"username\":" + JSONObject.quote(MyApplication.appInstance.myUserId) + "}}"
        // The activity itself is passed as the OnCreateRoomCallback, and a missing roomId is sent
        // as an empty string.
        mSendMessageInteractor?.sendMessage(roomName, roomId ?: "", message, false, this)
    }

    private fun sendRejectMsg() {
        // Same layout as the call message but with "end", and it carries the uuid set by
        // sendCallMsg so both messages refer to one call.
        val message =
            "{\"call\":{\"has_video\":" + isVideo + ",\"uuid\":\"" + uuid!!.uppercase(Locale.getDefault()) + "\"," +
                    "\"room_name\":" + JSONObject.quote(roomName) + ",\"room_id\":" + JSONObject.quote(roomId) + ",\"message\":\"end\",\"display_name\":" + JSONObject.quote(displayName) + ",\"username\":" + JSONObject.quote(MyApplication.appInstance.myUserId) + "}}"
        mSendMessageInteractor?.sendMessage(roomName, roomId ?: "", message, false, this)
    }


    /**
     * Clean up an active connection
     */
    private fun closeConnection() {
        connection?.let {
            // Only a connection that is still open is moved to disconnected with cause CANCELED.
            // Either way, its listener is replaced by a no-op so later state changes reach nothing
            // here.
            if (!it.isClosed) {
                it.setDisconnected(DisconnectCause(DisconnectCause.CANCELED))
            }

            it.setListener {}
        }
    }

    /**
     * Registers a listener on the connection and keeps it as the current one.
     */
    internal fun addConnection(newConnection: ComConnection) {
        newConnection.apply {
            setListener { state ->
                "state: ${Connection.stateToString(state)}"
            }

            // Replaces any previous connection without closing it, so closeConnection acts only on
            // the latest one.
            connection = this

            "state: ${Connection.stateToString(state)}"
        }
    }

    /**
     * Returns whether all required permissions are granted
     */
    private fun hasPermissions(): Boolean {
        // Starts true and ANDs in each grant result, so it returns true for an empty list and
        // false once any permission is denied.
        var hasSelfPermission = true
        for (rp in requiredPermissions) {
            hasSelfPermission = hasSelfPermission && checkSelfPermission(rp) == PackageManager.PERMISSION_GRANTED
        }
        return hasSelfPermission
    }

    private fun endOrRejectCall() {
        // The end message goes out while uuid and the room fields are still set. Then the
        // connection and service are released, and finishing lets onDestroy cancel the timer.
        sendRejectMsg()
        end()
        finish()
    }

    fun answer() {
        // Closes and unbinds only when a connection was handed over; startConference then finishes
        // the screen.
        connection?.let {
            closeConnection()
            unbindService(serviceConnection)
        }
        startConference()
    }

    private fun startConference() {
        finish()
        // The sixth argument is true exactly when isVideo is false.
        val options = VideoCallOptions(
            URL("https://jitsi.example"),
            roomId, "",
            "", false,
            if (!isVideo) true else false,
            false, false
        )
    }

    fun end() {
        closeConnection()
        // unbindService throws IllegalArgumentException when the service is not currently bound,
        // and that case is only logged.
        try {
            unbindService(serviceConnection)
        } catch (ex: IllegalArgumentException) {
            Log.i("OutgoingActivity", "Service not registered")
        }
    }

    inner class CallServiceConnection : ServiceConnection {
        // Variable to store reference of the bound service
        private var callService: CallService? = null

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            // The cast expects a CallService binder; any other binder type throws
            // ClassCastException.
            val serviceBinder = binder as CallService.CallServiceBinder
            val callService = serviceBinder.callService
            // Each connection the service reports from now on is routed to addConnection on this
            // activity.
            callService.connectionListener = { newConnection ->
                addConnection(newConnection)
            }
            this.callService = callService
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            // Swaps in a no-op listener so a lost service no longer calls into this activity; the
            // stored reference itself is kept.
            callService?.connectionListener = {}
        }
    }
}
