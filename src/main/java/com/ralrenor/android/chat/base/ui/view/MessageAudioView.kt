/*
 * Shows one audio message as a play/stop button, a seek bar and a remaining-time label, plus a
 * status icon for the current user's messages. The caller passes a URI and an optional duration to
 * setAudioFile. The AudioPlayer is built on the first tap, and its callbacks for prepared, start,
 * progress, stop, complete and error drive the icon, bar and label. currentUri records which URI
 * the live player belongs to, so a new player is built only when the URI changes, and the old one
 * is released first.
 */
package com.ralrenor.android.chat.base.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ViewMessageAudioBinding
import com.ralrenor.android.chat.domain.model.AudioPlayer
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.util.AudioPlayerHelper
import com.ralrenor.android.chat.util.UtilsDate

class MessageAudioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), SeekBar.OnSeekBarChangeListener, LifecycleObserver {

    /**
     * Null until the first tap on the action button, and replaced rather than reused when a
     * different URI is played.
     */
    var audioPlayer: AudioPlayer? = null
    private var uriFile: String? = null
    /**
     * Duration supplied by the caller. When it is null or 0, setOnPrepared fills it from the
     * prepared player. setAudioProgress uses it for the remaining time.
     */
    private var audioDuration: Int? = null
    private lateinit var binding: ViewMessageAudioBinding

    /**
     * The URI the current audioPlayer was built from. initAudioPlayer compares it with uriFile to
     * decide whether a new player is needed.
     */
    private var currentUri: String? = null

    /**
     * Overwritten in init, where a missing attribute yields 0.
     */
    private var senderType = 1

    init {
        // Load attributes
        val typedArray: TypedArray = context.obtainStyledAttributes(
            attrs, R.styleable.MessageAudioView, 0, 0
        )

        try {
            senderType = typedArray.getInt(R.styleable.MessageView_message_sender, 0)
        } finally {
            typedArray.recycle()
        }

        // Attaches the inflated layout to this view; it must run before initView, which reads
        // binding.
        binding = ViewMessageAudioBinding.inflate(LayoutInflater.from(context), this, true)

        initView()
        // The player is released when the screen showing this view is destroyed.
        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        AudioPlayerHelper.releaseAudioPlayer(audioPlayer)
    }

    private fun initAudioPlayer() {
        if (currentUri != uriFile) {
            // This is reached only from the click listener, and that listener is installed only
            // when uriFile is non-null. The player built for the previous URI is released.
            AudioPlayerHelper.releaseAudioPlayer(audioPlayer)
            audioPlayer = AudioPlayer(uriFile!!,
                onPreparedCallback = { this.setOnPrepared() },
                errorCallback = { this.setOnError() },
                onStartCallback = { this.setOnStart() },
                onUpdateProgress = { onPlayUpdate(it) },
                onStopCallback = { this.setOnStop() },
                onCompleteCallback = { this.setOnPlayCompleted() })
            audioPlayer?.let {
                AudioPlayerHelper.addAudioPlayer(it)
            }
            currentUri = uriFile
            // A position the user dragged to before any player existed is passed on to the new
            // player instead of being lost.
            if (binding.seekbar.progress != 0) setAudioProgress(binding.seekbar.progress)
        }
    }

    private fun initView() {
        if (senderType == ChatMessage.ANOTHER_USER) {
            binding.ivMessageStatus.visibility = View.GONE
        } else {
            binding.ivMessageStatus.visibility = View.VISIBLE
        }
    }

    /**
     * The player calls this with the current position. Setting progress here reaches
     * onProgressChanged with fromUser false, so it does not seek again. For example, a duration of
     * 30000 and a position of 12000 pass 18000 to the formatter.
     */
    private fun onPlayUpdate(pos: Int) {
        binding.seekbar.progress = pos

        audioPlayer?.let {
            val duration = it.duration
            duration?.let {
                val durationInt = it.toInt()
                val time = durationInt.minus(pos)
                binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(time)
                binding.tvStatus.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The play icon returns and setAudioFile resets the bar to 0. currentUri is left as it was, so
     * the next tap reuses the existing player rather than building a new one.
     */
    private fun reloadAudioFile() {
        if (uriFile != null) {
            binding.tvStatus.visibility = View.GONE
            setOnStop()
            setAudioFile(uriFile, audioDuration)
        }
    }

    /**
     * The remaining time comes from audioDuration, not from the player, so the label is left
     * unchanged while audioDuration is null.
     */
    private fun setAudioProgress(progress: Int) {
        AudioPlayerHelper.changeProgress(audioPlayer, progress)

        audioDuration?.let {
            val time = it.minus(progress)
            binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(time)
        }
    }

    /**
     * The click listener stays installed, so the next tap acts on whatever status the player then
     * reports.
     */
    private fun setOnError() {
        binding.ivAction.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_repeat ,null))
        binding.tvStatus.text = context.getString(R.string.chat_audio_error_message)
        binding.tvStatus.visibility = View.VISIBLE
    }

    /**
     * Shows the full duration again in place of the remaining time.
     */
    private fun setOnPlayCompleted() {
        setOnStop()
        audioPlayer?.let {
            val duration = it.duration
            duration?.let {
                val durationInt = it.toInt()
                binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(durationInt)
            }
        }
    }

    /**
     * The player's duration becomes the seek bar's maximum, so bar progress and the positions
     * given to onPlayUpdate share one scale. Any caller duration other than null or 0 is kept for
     * the label.
     */
    private fun setOnPrepared() {
        audioPlayer?.let {
            val duration = it.duration
            duration?.let {
                val durationInt = it.toInt()
                binding.seekbar.max = durationInt

                if (audioDuration == null || audioDuration == 0) {
                    audioDuration = durationInt
                    binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(durationInt)
                    binding.tvStatus.visibility = View.VISIBLE
                }

                setOnStop()
            }
        }
    }

    private fun setOnStart() {
        binding.ivAction.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_stop ,null))
    }

    private fun setOnStop() {
        binding.ivAction.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.ic_play ,null))
    }

    private fun startAudio() {
        AudioPlayerHelper.startAudio(audioPlayer)
    }

    private fun stopAudio() {
        AudioPlayerHelper.stopAudioPlayer(audioPlayer)
    }

    /**
     * Only user drags seek, and only once a player exists. Before the first tap the thumb moves
     * freely, and initAudioPlayer applies its position later.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            audioPlayer?.let {
                setAudioProgress(progress)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // we don't need to implement this
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // we don't need to implement this
    }

    /**
     * Also called again by reloadAudioFile. A positive duration is shown with the play icon, 0 or
     * a negative value clears the label, and null leaves the label as it was.
     */
    fun setAudioFile(uri: String?, duration: Int?) {
        this.uriFile = uri
        this.audioDuration = duration

        duration?.let {
            if (it > 0) {
                binding.tvStatus.text = UtilsDate.getFormatTimeSeconds(it)
                setOnStop()
            } else {
                binding.tvStatus.text = ""
            }
        }

        if (this.uriFile != null) {
            // Each tap first makes sure a player exists for uriFile, then acts on the status it
            // reports. Any other status, or a null player, does nothing.
            binding.ivAction.setOnClickListener {
                initAudioPlayer()

                when (audioPlayer?.status) {
                    AudioPlayer.AudioStatus.PLAY -> startAudio()
                    AudioPlayer.AudioStatus.PAUSE -> stopAudio()
                    AudioPlayer.AudioStatus.RELOAD -> reloadAudioFile()
                    else -> {}
                }
            }

            binding.seekbar.setOnSeekBarChangeListener(this)
        } else {
            // Without a URI, taps and drags do nothing, and a listener installed for an earlier
            // URI cannot fire.
            binding.ivAction.setOnClickListener(null)
            binding.seekbar.setOnSeekBarChangeListener(null)
        }

        // Rewinds the bar and any existing player's MediaPlayer to 0. The player itself is kept
        // until a tap with a different URI replaces it.
        binding.seekbar.progress = 0
        audioPlayer?.let {
            val mediaPlayer = it.mediaPlayer
            mediaPlayer?.seekTo(0)
        }
    }

    fun setMessageStatus(messageState: Int?) {
        // Only the current user's messages show a status icon. SENT, RECEIVED, null and any other
        // value share one drawable.
        if (senderType == ChatMessage.CURRENT_USER) {
            binding.ivMessageStatus.setImageDrawable(
                when (messageState) {
                    ChatMessage.TO_SEND -> ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_waiting,
                        null
                    )
                    ChatMessage.READ -> ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.ic_read,
                        null
                    )
                    ChatMessage.SENT -> ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.icon_check_little_blue,
                        null
                    )
                    ChatMessage.RECEIVED -> ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.icon_check_little_blue,
                        null
                    )
                    else -> ResourcesCompat.getDrawable(
                        context.resources,
                        R.drawable.icon_check_little_blue,
                        null
                    )
                }
            )
        }
    }

    fun setTime(time: String) {
        binding.tvRightTime.text = time
    }
}
