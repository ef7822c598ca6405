package com.ralrenor.android.storyline.modules.feed.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioListener
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Each instance builds its own player, so players are never shared between views.
 */
class LifecycleAwareVideoView : StyledPlayerView, LifecycleObserver {

    private val exoPlayer = SimpleExoPlayer.Builder(context).build()
    private var visibilityListener: VisibilityListener? = null
    private var soundMutedListener: AudioListener? = null

    /**
     * Muted means the volume is exactly 0. The setter passes only 0 or 1 to setVolume, so an earlier level
     * in between is lost on unmute.
     */
    var isMuted: Boolean
        get() = exoPlayer.volume == 0F
        set(value) {
            exoPlayer.volume = if (value) 0F else 1F
        }

    /**
     * This reads true only when the repeat mode is REPEAT_MODE_ONE, and the setter passes only
     * REPEAT_MODE_ONE or REPEAT_MODE_OFF.
     */
    var repeat: Boolean
        get() = exoPlayer.repeatMode == Player.REPEAT_MODE_ONE
        set(value) {
            exoPlayer.repeatMode = if (value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Only an AppCompatActivity context delivers lifecycle events. With any other context,
        // such as a wrapped one, only attach and detach drive onResume and onPause.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }

        player = exoPlayer

        // Attaching to / detaching from the window is treated like resume / pause
        addOnAttachStateChangeListener(
            object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View?) {
                    onResume()
                }

                override fun onViewDetachedFromWindow(v: View?) {
                    onPause()
                }
            }
        )
    }


    /**
     * Volume counts as muted only at exactly 0f. Only one listener is held, and a later call
     * replaces the earlier one.
     */
    fun addOnSoundMutedListener(listener: (Boolean) -> Unit) {
        soundMutedListener?.let { exoPlayer.removeAudioListener(it) }
        soundMutedListener = object : AudioListener {
            override fun onVolumeChanged(volume: Float) {
                listener(volume == 0f)
            }
        }.also { exoPlayer.addAudioListener(it) }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one.
     */
    fun addVisibilityListener(listener: VisibilityListener) {
        visibilityListener = listener
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun onPause() {
        super.onPause()
        visibilityListener?.onVisibilityChanged(false)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun onResume() {
        super.onResume()
        visibilityListener?.onVisibilityChanged(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (context as? AppCompatActivity)?.lifecycle?.removeObserver(this)
        player = null
        exoPlayer.release()
    }

    fun play() {
        exoPlayer.prepare()
        exoPlayer.play()
    }

    /**
     * Clicks go to the video surface, not to this view. The listener is dropped while there is no
     * surface.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        videoSurfaceView?.setOnClickListener(listener)
    }

    fun setVideoPath(path: String) {
        exoPlayer.setMediaItem(MediaItem.fromUri(path))
    }

    fun stop() {
        exoPlayer.stop()
    }

    interface VisibilityListener {
        fun onVisibilityChanged(isVisible: Boolean)
    }
}
