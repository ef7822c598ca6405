/*
 * Plays one video full screen. onCreate reads the path from the EXTRA_VIDEO_PATH extra and wires
 * the player, onResume hides the system bars and starts playback, and onPause stops it. The
 * player's full-screen button is given the exit icon, and any change of full-screen mode reported
 * by its controller closes the activity, so that button works as the way back.
 */
package com.ralrenor.android.storyline.modules.detail.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.appcompat.app.AppCompatActivity

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.peldezo.android.storyline.DrawableRes
import com.peldezo.android.storyline.ViewIds
import com.peldezo.android.storyline.databinding.ActivityFullscreenBinding

import android.widget.ImageButton

class FullScreenActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFullscreenBinding

    companion object {
        const val EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH"
    }

    private fun setFullScreen() {

        // API 30 and later hide the bars through WindowInsetsController and let a swipe show them
        // briefly. Older versions use the visibility flags, where IMMERSIVE_STICKY gives the same
        // swipe behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.let { windowInsetsController ->
                windowInsetsController.systemBarsBehavior =
                    WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                windowInsetsController.hide(WindowInsets.Type.systemBars())
            }
        } else {
            window.decorView.apply {
                systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    private fun setupVideo() {
        val videoView = binding.videoView
        val extras = intent.extras
        // With no extras or no path, the player is left without a source.
        extras?.getString(EXTRA_VIDEO_PATH)?.let { path ->
            videoView.setVideoPath(path)
        }
        val exoPlayer = videoView.findViewById<ImageButton>(ViewIds.fullScreenButton)
        exoPlayer.setImageResource(DrawableRes.exitFullScreenIcon)
        videoView.setControllerOnFullScreenModeChangedListener(object: StyledPlayerControlView.OnFullScreenModeChangedListener {
            override fun onFullScreenModeChanged(isFullScreen: Boolean) {
                finish()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = ActivityFullscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupVideo()
    }


    override fun onPause() {
        super.onPause()
        binding.videoView.stop()
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume rather than once in onCreate, so the bars are hidden again after
        // each pause, not only at start.
        setFullScreen()
        binding.videoView.play()
    }
}
