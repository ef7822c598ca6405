/*
 * Shows an incoming-call screen: it reads the call details from the launching Intent, shows the
 * caller's name and the room avatar, starts a ripple animation and posts an insistent ringing
 * notification whose tap reopens this screen with the same extras. The answer and drop buttons
 * each send a JSON call message for the room through SendMessageInteractor, disconnect any
 * ComConnection received through CallServiceConnection, tell IncomingCallPresenter and move on
 * towards MainActivity. The answering flag is shared state: answerCall sets it, onPause then keeps
 * this activity registered as currentActivity, and onStart then routes to the chats tab. The
 * notification is cancelled on answer and in onDestroy.
 */
package com.ralrenor.android.presentation.ui.calls.incomingcall

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.telecom.Connection
import android.telecom.DisconnectCause
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractor
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getRoomSubscriptions.GetSubscriptionInteractor
import com.ralrenor.android.domain.interactors.subscriptions.getRoomSubscriptions.GetSubscriptionInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseActivity
import com.ralrenor.android.presentation.ui.calls.VideoCallOptions
import com.ralrenor.android.presentation.ui.calls.manager.ComConnection
import com.ralrenor.android.presentation.ui.main.MainActivity
import com.ralrenor.android.presentation.utils.turnScreenOn
import com.ralrenor.android.services.CallService
import com.skyfishjy.library.RippleBackground

import java.net.URL
import java.util.Locale

class IncomingCallActivity : BaseActivity(), IncomingCallContract.View, OnCreateRoomCallback {

    var roomName: String? = null
    var roomId: String? = null
    var userId: String? = null
    var displayName: String? = null
    var image: Drawable? = null
    var message: String? = null
    var uuid: String? = null
    var isVideo: Boolean = false
    /**
     * Set to true only in answerCall and never reset; onPause and onStart change their behaviour
     * while it is true.
     */
    private var answering = false
    /**
     * Latest connection passed to addConnection; closeConnection disconnects it and detaches its
     * listener.
     */
    private var connection: ComConnection? = null
    private val serviceConnection = CallServiceConnection()
    /**
     * These grant flags only ever turn true, in onRequestPermissionsResult; a later denial does
     * not clear them.
     */
    private var mIsAudioPermissionsGranted = false
    private var mIsVideoPermissionsGranted = false
    private var mSendMessageInteractor: SendMessageInteractor? = null
    private var getSubscriptionInteractor: GetSubscriptionInteractor? = null

    override fun getViewActivity(): AppCompatActivity {
        TODO("not implemented")
    }

    override fun showToast(message: CharSequence?) {
        TODO("not implemented")
    }

    override fun showToast(message: Int) {
        TODO("not implemented")
    }

    /**
     * Replaces the connection's listener and keeps it as the current one, so a second call
     * overwrites the first reference.
     */
    fun addConnection(newConnection: ComConnection) {
        newConnection.setListener { state -> "state: ${Connection.stateToString(state)}" }
        connection = newConnection
        "state: ${Connection.stateToString(newConnection.state)}"
    }

    /**
     * Once connected, each connection the CallService reports is forwarded to addConnection; a
     * null binder or one of another type makes the cast in onServiceConnected throw.
     */
    inner class CallServiceConnection : ServiceConnection {

        private var callService: CallService? = null

        override fun onServiceDisconnected(name: ComponentName?) {
            // An empty listener stops later connections from reaching this activity after the
            // service goes away.
            callService?.connectionListener = {

            }
        }

        override fun onServiceConnected(name: ComponentName?, iBinder: IBinder?) {
            callService = (iBinder as CallService.CallServiceBinder).run {
                callService.also {
                    it.connectionListener = {
                        addConnection(it)
                    }
                }
            }
        }
    }

    private var mPresenter: IncomingCallPresenter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)

        // Registering as currentActivity here and again in onStart lets the application find this
        // screen; onPause and onDestroy clear it.
        turnScreenOn()
        (applicationContext as MyApplication).currentActivity = this

        mSendMessageInteractor = SendMessageInteractorImpl()
        getSubscriptionInteractor = GetSubscriptionInteractorImpl()

        val ripple = findViewById<RippleBackground>(R.id.ripleCall)
        ripple.startRippleAnimation()

        // Missing extras come back as null, and isVideo falls back to false.
        roomName = intent.getStringExtra("roomName")
        roomId = intent.getStringExtra("roomId")
        userId = intent.getStringExtra("userId")
        message = intent.getStringExtra("message")
        displayName = intent.getStringExtra("displayName")
        uuid = intent.getStringExtra("uuid")
        isVideo = intent.getBooleanExtra("isVideo", false)

        if (intent.extras != null) {
            val title = findViewById<TextView>(R.id.incoming_call_from)
            title.setText(displayName)

            (getSubscriptionInteractor as GetSubscriptionInteractorImpl).getRoomSubscriptions(roomId!!,
                    object : DomainCallback<RoomEntity> {
                        override fun success(data: RoomEntity) {
                            // The avatar is built from the room's roomName, with an empty string
                            // when that is null.
                            UtilsAvatar.showAvatar(data.roomName ?: "", findViewById<ImageView>(R.id.imageUser))
                        }

                        override fun error(error: DomainError) {

                        }

                    })

        }

        // An empty uuid keeps the presenter and the answer message, which both use uuid!!, from
        // throwing.
        if (uuid == null)
            uuid = ""

        mPresenter = IncomingCallPresenter(this, uuid!!, this)

        val answerCallButton = findViewById<ImageButton>(R.id.answer_call_btn)
        answerCallButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                //Answer incoming call
                closeConnection()
                answerCall(true)
            }
        })

        val dropButton = findViewById<ImageButton>(R.id.drop_btn)
        dropButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The uuid goes out exactly as received, while answerCall upper-cases it; with
                // uuid "ab-1" reject sends "ab-1" and answer sends "AB-1".
                val message = "{\"call\":{\"uuid\":\"${uuid}\",\"room_name\":\"$roomName\",\"room_id\":\"$roomId\",\"message\":\"reject\",\"username\":\"${MyApplication.appInstance.myUserId}\"}}"
                Log.d("CallConnection", "Conference Terminated")
                mSendMessageInteractor?.sendMessage(roomName, roomId
                        ?: "", message, false, this@IncomingCallActivity)
                // reject also closes the connection and returns to MainActivity.
                reject()
            }
        })

        // This runs last because the notification and its PendingIntent read roomName, displayName
        // and the other fields set above.
        showCallNotification()
    }

    private fun closeConnection() {
        // A local copy lets the smart cast to non-null hold.
        val connection = this.connection

        if (connection != null) {
            // Only an open connection is disconnected; the listener is then emptied in both cases
            // so later state changes are ignored.
            if (!connection.isClosed) {
                connection.setDisconnected(DisconnectCause(DisconnectCause.CANCELED))

            }
            connection.setListener {
            }
        }
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults array means the request was cancelled, so neither flag changes.
        if (grantResults.isNotEmpty()) {
            val permissionCount = permissions.size
            for (i in 0 until permissionCount) {
                if (permissions[i] == Manifest.permission.RECORD_AUDIO
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mIsAudioPermissionsGranted = true
                }
                if (permissions[i] == Manifest.permission.CAMERA
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    mIsVideoPermissionsGranted = true
                }
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        (applicationContext as MyApplication).currentActivity = null
        // The ringing notification is removed whenever the screen is destroyed, answered or not.
        cancelCallNotification()
    }

    override fun onPause() {
        super.onPause()
        // While answering, the activity stays registered as currentActivity even when paused.
        if (!answering) {
            (applicationContext as MyApplication).currentActivity = null
        }
    }

    override fun onStart() {
        super.onStart()

        (applicationContext as MyApplication).currentActivity = this

        // After an answer, coming back to the foreground sends the user to the chats tab, passing
        // the enum's ordinal as the tab.
        if (answering) {
            Router.goToMainActivity(this, MainActivity.ViewShown.CHATS.ordinal)
        }
    }

    private fun cancelCallNotification() {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.cancel(INCOMING_CALL_NOTIFICATION_ID)
    }

    fun end() {
        reject()
    }

    fun reject() {
        // With no presenter, the connection is left open and no rejection is recorded, but
        // navigation to MainActivity still happens.
        mPresenter?.let { presenter ->
            closeConnection()
            presenter.rejectCall()
        }
        Router.goToMainActivity(this, null)
    }

    private fun startConference() {
        val serverUrl = URL("https://jitsi.example")
        val defaultOptions = VideoCallOptions(serverUrl, roomId, "", "",
                false, isVideo.not(), false, false)
    }

    /**
     * MainActivity receives the ended call's id under "call_id", and this screen then finishes.
     */
    override fun onCallEnded(callId: String) {

        val returnIntent = Intent(applicationContext, MainActivity::class.java)
        returnIntent.putExtra("call_id", callId)
        startMainActivity(returnIntent)
    }

    private fun startMainActivity(intent: Intent) {
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // finish removes the incoming-call screen from the back stack.
        finish()
    }

    // CONNECTION LOGIC
    private fun answerCall(hasVideo: Boolean) {
        // The notification is cancelled first so the ringing stops at once, and answering is set
        // before any later pause or restart reads it.
        cancelCallNotification()
        answering = true

        // The !! cannot throw here because onCreate replaces a null uuid with an empty string; the
        // uuid is upper-cased with the default locale.
        val message = "{\"call\":{\"uuid\":\"${uuid!!.uppercase(Locale.getDefault())}\",\"room_name\":\"$roomName\",\"room_id\":\"$roomId\",\"message\":\"answer\",\"username\":\"${MyApplication.appInstance.myUserId}\"}}"
        mSendMessageInteractor?.sendMessage(roomName, roomId
                ?: "", message, false, this@IncomingCallActivity)

        mPresenter?.let { presenter ->
            presenter.answerCall()
            startConference()
        }
    }

    /**
     * Back does nothing, so the screen can only be left through the answer or drop buttons or the
     * navigation they trigger.
     */
    override fun onBackPressed() {
        //Disable back button
    }

    private fun showCallNotification() {
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Tapping the notification reopens this screen through getIncomingCallIntent; priority 0
        // is the default priority.
        val builder = NotificationCompat.Builder(this, INCOMING_CALL_CHANEL_ID)
                .setSmallIcon(R.drawable.icon_push_ralrenor)
                .setContentTitle(roomName)
                .setContentText(displayName)
                .setAutoCancel(false)
                .setOngoing(false)
                .setPriority(0)
                .setContentIntent(getIncomingCallIntent())

        // From API 26, sound and vibration come from the channel; once a channel exists,
        // re-creating it with the same ID does not change its sound or vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 (API level 26) and higher
            val channelName = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(INCOMING_CALL_CHANEL_ID, channelName, importance)

            channel.setSound(defaultSoundUri, null) // overwrites the default notification sound for the channel.

            channel.enableVibration(true)
            // The pattern waits 1000 ms, vibrates for 1000 ms, then pauses for 1000 ms.
            channel.setVibrationPattern(longArrayOf(1000, 1000, 1000))

            manager.createNotificationChannel(channel)
        } else { // Lower setting will be used
            val pattern = longArrayOf(1000, 1000, 1000)
            builder.setVibrate(pattern)
            // On older versions the same sound and vibration are set on the notification itself.
            builder.setSound(defaultSoundUri)
        }

        val notification = builder.build()
        // This assignment replaces all flags set by the builder: ONGOING_EVENT keeps the
        // notification from being swiped away, and INSISTENT repeats the sound until the
        // notification is cancelled.
        notification.flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_INSISTENT

        manager.notify(INCOMING_CALL_NOTIFICATION_ID, notification)
    }

    private fun getIncomingCallIntent(): PendingIntent {
        val intent = Intent(this, IncomingCallActivity::class.java)
        // SINGLE_TOP reuses this activity when it is already on top instead of starting a second
        // copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("roomName", roomName)
        intent.putExtra("roomId", roomId)
        intent.putExtra("uuid", uuid)
        intent.putExtra("userId", MyApplication.appInstance.myUserId)
        intent.putExtra("displayName", displayName)
        intent.putExtra("message", message)
        intent.putExtra("isVideo", isVideo)

        // Extras are not compared when matching PendingIntents, so without FLAG_UPDATE_CURRENT an existing
        // PendingIntent for this request code keeps its earlier extras.
        return PendingIntent.getActivity(this, INCOMING_CALL_NOTIFICATION_ID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * The notification ID is shared by notify, cancel and the PendingIntent request code, so only
     * one incoming-call notification exists at a time.
     */
    companion object {
        private const val INCOMING_CALL_CHANEL_ID: String = "incomingCallChanel"
        private const val INCOMING_CALL_NOTIFICATION_ID = 1
    }


    override fun showProgressDialog(progressId: Int) {
        TODO("not implemented")
    }

    override fun showDefaultDialog(message: Int) {
        TODO("not implemented")
    }

    override fun showGenericError() {
        TODO("not implemented")
    }

    override fun hideProgressDialog() {
        TODO("not implemented")
    }


}
