/*
 * Shows a contact's avatar and name from Intent extras and offers close, voice call and video call
 * buttons. Both call buttons pass the same extras to Router's outgoing call screen and differ only
 * in the video flag. Each then finishes this screen, so going back skips it.
 */
package com.ralrenor.android.presentation.ui.calls.callintention

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ralrenor.android.R
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BaseActivity
import java.io.ByteArrayOutputStream

class CallIntentionActivity : BaseActivity() {
    companion object {
        private const val USER_AVATAR_SIZE_DP = 200f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_intention)
        // A missing extra becomes an empty string, so showAvatarUrl and the name label never
        // receive null.
        val roomName = intent.getStringExtra("roomName") ?: ""
        val avatarImageView = findViewById<ImageView>(R.id.callIntentionAvatar)
        UtilsAvatar.showAvatarUrl(roomName, avatarImageView)
        val displayName = intent.getStringExtra("displayName") ?: ""
        val callIntentionUserName = findViewById<TextView>(R.id.callIntentionUserName)
        callIntentionUserName.text = displayName
        findViewById<ImageView>(R.id.callIntentionCloseButton).setOnClickListener {
            finish()
        }
        findViewById<View>(R.id.callIntentionVoiceCallButton).setOnClickListener {
            startCall(isVideo = false)
        }
        findViewById<View>(R.id.callIntentionVideoCallButton).setOnClickListener {
            startCall(isVideo = true)
        }
    }

    /**
     * Rings the contact from the outgoing call screen once a call type is picked, and finishes this screen.
     */
    private fun startCall(isVideo: Boolean) {
        // Any "image" bytes are copied into a stream; without that extra the stream stays empty
        // rather than null.
        val image = ByteArrayOutputStream()
        intent.getByteArrayExtra("image")?.let { image.write(it) }
        // Unlike onCreate, these extras are passed as read, so any missing one arrives as null.
        Router.goToOutgoingCallActivity(intent.getStringExtra("roomName"), intent.getStringExtra("roomId"),
            intent.getStringExtra("userId"), intent.getStringExtra("displayName"), intent.getStringExtra("message"), image, isVideo)
        finish()
    }
}
