/*
 * A LinearLayout that records a voice note while the user holds a record button, then uploads the
 * recording to the chat room as a file message. Pressing the button passed to setup starts
 * recording, after a permission check. Starting also hides the tools container and starts the
 * chronometer and a pulsing icon. MyTouchListener drags the swipe container sideways: dragging it
 * left of cancelThreshold discards the recording, and lifting the finger stops it and sends it
 * unless it is under the minimum length. recordAudioHelper is the shared state; stop and cancel
 * both set it back to null.
 */
package com.ralrenor.android.chat.base.ui.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.repository.MessagesRepository
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.modules.chat.viewmodel.OnRecordAudioListener
import com.ralrenor.android.chat.util.Files
import com.ralrenor.android.data.managers.MyPermissionsManager
import com.ralrenor.android.chat.util.RecordAudioHelper

import java.io.File
import java.util.concurrent.TimeUnit

class AudioRecorderView : LinearLayout {

    private var toolsContainer: LinearLayout? = null
    private var chronometer: Chronometer? = null

    private var recordAudioHelper: RecordAudioHelper? = null

    private var createRoomCallback: OnCreateRoomCallback? = null
    private var roomId: String? = null
    private var roomName: String? = null

    private var activity: AppCompatActivity? = null

    private var onRecordListener: OnRecordAudioListener? = null

    /**
     * Built when the view is constructed: checkNotNull throws IllegalStateException if
     * ManagerChat.provider or any of the four values read from it is null, so the provider must be
     * configured before this view is inflated.
     */
    private val messagesRepository = MessagesRepository(
        urlChat = checkNotNull(ManagerChat.provider?.urlChat),
        client = checkNotNull(ManagerChat.provider?.okHttpClient),
        messageDao = ChatDatabase.getChatDatabase(
            checkNotNull(ManagerChat.provider?.context),
            checkNotNull(ManagerChat.provider?.keyDataBase)
        ).messageDao
    )

    private var sendButtonTouchListener: MyTouchListener? = null
    private var scaleDown: ObjectAnimator? = null

    /**
     * Pixel x position of the swipe container; a drag that moves it below this value cancels the
     * recording. It is set to 350 in initViews.
     */
    private var cancelThreshold: Int = 0
    private var swipeContainer: View? = null

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initViews(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun initViews(context: Context) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.view_audio_recording, this, true
        )

        swipeContainer = findViewById(R.id.ll_swipe)
        chronometer = findViewById(R.id.chronometer)
        val icRecording: ImageView = findViewById(R.id.ic_recording)

        val swipeRecord: View = findViewById(R.id.label)

        // The container's position is captured here before layout, but the listener reads it again
        // on each first ACTION_DOWN, so reset returns the container to where the drag actually
        // began.
        sendButtonTouchListener = MyTouchListener(swipeContainer!!.x, swipeContainer!!.y)
        swipeRecord.setOnTouchListener(sendButtonTouchListener)
        cancelThreshold = 350
        // Pulses the recording icon down to 0.8 scale and back, 310 ms each way, repeating until
        // resetViews cancels it.
        scaleDown = ObjectAnimator.ofPropertyValuesHolder(
            icRecording,
            PropertyValuesHolder.ofFloat("scaleX", 0.8f),
            PropertyValuesHolder.ofFloat("scaleY", 0.8f)
        )
        scaleDown?.duration = 310
        scaleDown?.repeatCount = ObjectAnimator.INFINITE
        scaleDown?.repeatMode = ObjectAnimator.REVERSE
    }

    private fun hasRecordAudioPermissions(): Boolean {
        return MyPermissionsManager.hasRecordAudioPermissions(context)
    }

    /**
     * Does nothing until setup has supplied the activity.
     */
    private fun requestAudioPermissions() {
        activity?.let {
            MyPermissionsManager.requestPermissionsForRecordingAudio(it)
        }
    }


    /**
     * Must be called before recording works; otherwise no permission request can be made, no
     * upload happens and no listener callbacks fire.
     */
    fun setup(
        toolsContainer: LinearLayout?,
        recordButton: View,
        roomId: String?,
        roomName: String?,
        callback: OnCreateRoomCallback,
        activity: AppCompatActivity,
        recordAudioListener: OnRecordAudioListener
    ) {
        this.roomId = roomId
        this.roomName = roomName
        this.onRecordListener = recordAudioListener
        this.createRoomCallback = callback
        this.toolsContainer = toolsContainer
        this.activity = activity
        recordButton.setOnTouchListener(OnRecordStubTouchListener())
    }

    private inner class OnRecordStubTouchListener : OnTouchListener {
        /**
         * Returns false so the button's own touch handling still receives the event.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_DOWN) {
                startRecordAudio()
            }
            return false
        }
    }

    private inner class MyTouchListener : OnTouchListener {
        private var mInitialX: Float
        private var mInitialY: Float
        /**
         * Touch x at ACTION_DOWN, in the label's coordinates; moves are measured from it.
         */
        private var deltaX = 0f
        /**
         * Gates move and up handling. reset clears it, so after a cancel the rest of the same
         * gesture is ignored until the next ACTION_DOWN.
         */
        private var isDragging = false

        constructor(x: Float, y: Float) {
            mInitialX = x
            mInitialY = y
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val action = event.action

            if (action == MotionEvent.ACTION_DOWN && !isDragging) {
                isDragging = true
                deltaX = event.x
                mInitialX = swipeContainer?.x ?: 0F
                mInitialY = swipeContainer?.y ?: 0F
                return true

            } else if (isDragging) {
                when (action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Shifts the container by the finger's offset from the down point. For
                        // example, deltaX 40 and event.x 10 move it 30 px left.
                        swipeContainer?.let { swipeContainer?.x = it.x + event.x - deltaX }
                        swipeContainer?.let { swipeContainer?.y = it.y }
                        // cancelRecordAudio calls reset, which clears isDragging, so later moves
                        // in this gesture do nothing.
                        if (swipeContainer!!.x < cancelThreshold) {
                            cancelRecordAudio()
                        }
                        return true
                    }
                    // A cancelled gesture still stops the recording and sends it.
                    MotionEvent.ACTION_CANCEL -> stopRecordAudio()
                    // Recordings shorter than the minimum length are discarded
                    MotionEvent.ACTION_UP -> if (SystemClock.elapsedRealtime() - (chronometer!!.base) < TimeUnit.SECONDS.toMillis(
                            MINIMUM_LENGTH_IN_SECONDS.toLong()
                        )
                    ) {
                        // The chronometer base was set when recording started. A release 600 ms
                        // later gives 600 < 1000, so the recording is discarded.
                        cancelRecordAudio()
                    } else {
                        stopRecordAudio()
                    }
                }
            }
            return true
        }

        /**
         * Returns the container to the position captured at the last ACTION_DOWN and re-arms
         * ACTION_DOWN handling.
         */
        fun reset() {
            isDragging = false
            swipeContainer?.x = (mInitialX)
            swipeContainer?.y = mInitialY
        }
    }

    /**
     * Without permission it only requests it, and the user must press again once permission is
     * granted.
     */
    fun startRecordAudio() {
        if (hasRecordAudioPermissions()) {
            onRecordListener?.onStart()
            showRecordPanel()
            startTime()
            startRecord()
        } else {
            requestAudioPermissions()
        }
    }

    /**
     * The null check turns a second stop into a no-op. The helper is stopped before its file and
     * mime type are read for the upload, then it is cleared.
     */
    fun stopRecordAudio() {
        if (recordAudioHelper != null) {
            resetViews()
            hideRecordPanel()
            recordAudioHelper?.stopRecording()
            sendAudio(recordAudioHelper!!.getFile(), recordAudioHelper!!.getMimeType())
            recordAudioHelper = null
        }
    }

    /**
     * Unlike stop, this runs even with no active recording and still calls onCancel.
     */
    fun cancelRecordAudio() {
        onRecordListener?.onCancel()
        resetViews()
        hideRecordPanel()
        recordAudioHelper?.cancelRecording()
        recordAudioHelper = null
    }

    private fun resetViews() {
        sendButtonTouchListener?.reset()
        chronometer?.stop()
        scaleDown?.cancel()
    }

    private fun startRecord() {
        recordAudioHelper = RecordAudioHelper()
        recordAudioHelper?.apply {
            val file: File? = Files.newAudioFile()
            startRecording(file?.absolutePath)
        }
    }

    private fun sendAudio(file: File, mimeType: String) {
        // A null room id is sent as an empty string; roomName is passed through as is.
        val uploadFileRequest = UploadFileRequest(roomId ?: "")
        uploadFileRequest.data = file
        uploadFileRequest.description = ""
        uploadFileRequest.filename = file.name
        uploadFileRequest.mimetype = mimeType
        // The upload happens only if a callback was set, but onEnd is reported either way.
        createRoomCallback?.let {
            messagesRepository.sendMessageFile(roomName, uploadFileRequest, it)
        }
        onRecordListener?.onEnd()
    }

    private fun showRecordPanel() {
        // The tools container is hidden for the whole recording and shown again by
        // hideRecordPanel.
        toolsContainer?.visibility = GONE
    }

    private fun hideRecordPanel() {
        toolsContainer?.visibility = VISIBLE
    }

    private fun startTime() {
        // This base is what the ACTION_UP handler measures the recording length against.
        chronometer?.base = SystemClock.elapsedRealtime()
        chronometer?.start()
        scaleDown?.start()
    }

    companion object {
        /**
         * Minimum length checked on ACTION_UP; shorter recordings are cancelled instead of sent.
         */
        private const val MINIMUM_LENGTH_IN_SECONDS = 1
    }
}
