/*
 * Drives MediaPlayer playback for AudioPlayer entries kept in a shared companion list.
 * addAudioPlayer must run first, because it attaches a MediaPlayer with error and completion
 * handlers. Before a player starts, startAudio pauses the entry marked PAUSE. It prepares the
 * source asynchronously on the first start or after an error, and otherwise resumes. While audio
 * plays, updateAudioPlayer reports the position every 100 ms through a Handler.
 */
package com.ralrenor.android.data.managers

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import java.io.IOException

class AudioPlayerManager {

    companion object {
        val instance = AudioPlayerManager()
        val mediaPlayerList = ArrayList<AudioPlayer>()
    }

    private var audioHandler: Handler? = null
    private var runnable: Runnable? = null

    /**
     * Reports the position, then re-posts itself every 100 ms while playing; the loop ends once
     * playback stops.
     */
    private fun updateAudioPlayer(audioPlayer: AudioPlayer) {
        audioPlayer.mediaPlayer?.let { audio ->
            audioPlayer.onUpdateProgress(audio.currentPosition)
            if (audio.isPlaying) {
                runnable = object : Runnable {
                    override fun run() {
                        updateAudioPlayer(audioPlayer)
                    }
                }
                audioHandler?.postDelayed(runnable!!, 100)
            }
        }
    }

    /**
     * Ignores null; each call attaches a new MediaPlayer and appends the entry, so adding one
     * twice lists it twice.
     */
    fun addAudioPlayer(audioPlayer: AudioPlayer?) {
        audioPlayer?.let {
            val mp = MediaPlayer()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mp.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                );
            } else {
                mp.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // Clearing initialized forces the next startAudio to set the source and prepare again;
            // returning true marks the error handled, so the completion listener is not called.
            mp.setOnErrorListener { _, _, _ ->
                mp.reset()
                it.initialized = false
                it.status = AudioPlayer.AudioStatus.RELOAD
                it.errorCallback()
                true
            }
            // Rewinding to zero makes the next start replay from the beginning.
            mp.setOnCompletionListener { _ ->
                mp.pause()
                mp.seekTo(0)
                it.status = AudioPlayer.AudioStatus.PLAY
                it.onCompleteCallback()
            }
            it.mediaPlayer = mp
            mediaPlayerList.add(it)
        }
    }

    /**
     * progress is in milliseconds, as MediaPlayer.seekTo expects.
     */
    fun changeProgress(audioPlayer: AudioPlayer?, progress: Int) {
        audioPlayer?.let {
            audioPlayer.mediaPlayer?.seekTo(progress)
        }
    }

    @Throws(IOException::class)
    fun startAudio(audioPlayer: AudioPlayer?) {
        audioPlayer?.let {
            audioPlayer.mediaPlayer?.let { mediaPlayer ->
                if (!mediaPlayer.isPlaying) {
                    stopAudios()
                    // A no-argument Handler binds to the calling thread's Looper, so this must run
                    // on a thread that has one.
                    audioHandler = Handler()
                    mediaPlayer.setOnPreparedListener {
                        audioPlayer.duration = it.duration
                        audioPlayer.onPreparedCallback()
                        audioPlayer.onStartCallback()
                        mediaPlayer.start()
                        updateAudioPlayer(audioPlayer)
                    }
                    audioPlayer.status = AudioPlayer.AudioStatus.PAUSE
                    // Resets and prepares on first use or after an error; playback then starts in
                    // the prepared listener.
                    if (!audioPlayer.initialized) {
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource(audioPlayer.uriFile)
                        audioPlayer.initialized = true
                        mediaPlayer.prepareAsync()
                    } else {
                        mediaPlayer.start()
                        audioPlayer.onStartCallback()
                        updateAudioPlayer(audioPlayer)
                    }
                }
            }
        }
    }

    fun stopAudioPlayer(audioPlayer: AudioPlayer?) {
        audioPlayer?.let {
            audioPlayer.mediaPlayer?.let { mediaPlayer ->
                if (mediaPlayer.isPlaying) {
                    mediaPlayer.pause()
                    audioPlayer.status = AudioPlayer.AudioStatus.PLAY
                    audioPlayer.onStopCallback()
                }
            }
        }
    }

    /**
     * Pauses the first entry marked PAUSE; with none, stopAudioPlayer receives null and does
     * nothing.
     */
    fun stopAudios() {
        stopAudioPlayer(mediaPlayerList.find { it.status == AudioPlayer.AudioStatus.PAUSE })
    }
}
