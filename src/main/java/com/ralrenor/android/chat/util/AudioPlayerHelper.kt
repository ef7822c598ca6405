/*
 * Manages MediaPlayer instances attached to AudioPlayer models through state shared in one
 * companion object. addAudioPlayer creates and wires a player and adds it to a shared list.
 * startAudio first stops the first list entry whose status is PAUSE, then either prepares
 * asynchronously on first use or resumes directly. While playing, updateAudioPlayer reports the
 * position every 100 ms through a shared Handler. Status PAUSE marks a player that is playing or
 * preparing to play, and PLAY marks a stopped one. releaseAudioPlayer frees the native player and
 * drops it from the list.
 */
package com.ralrenor.android.chat.util

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import com.ralrenor.android.chat.domain.model.AudioPlayer

class AudioPlayerHelper{
    companion object {
        /**
         * Shared by every call; holds players added through addAudioPlayer until
         * releaseAudioPlayer removes them.
         */
        private var mediaPlayerList: MutableList<AudioPlayer> = arrayListOf()

        private var runnable : Runnable?  = null
        private var audioHandler : Handler? = null

        private fun stopAudios(){
            // Only the first entry with PAUSE status is stopped, so any other PAUSE entries keep
            // their state.
            stopAudioPlayer(mediaPlayerList.firstOrNull { it.status == AudioPlayer.AudioStatus.PAUSE })
        }

        /**
         * Reports the current position, then re-posts itself after 100 ms while playing, so a 2.5
         * s track gives about 25 updates. The loop ends once isPlaying turns false, and nothing is
         * posted while audioHandler is null.
         */
        internal fun updateAudioPlayer(audioPlayer: AudioPlayer?) {
            audioPlayer?.let { safeAudioPlayer ->
                if (safeAudioPlayer.mediaPlayer != null){
                    safeAudioPlayer.onUpdateProgress.invoke(
                        safeAudioPlayer.mediaPlayer!!.currentPosition
                    )
                    if (safeAudioPlayer.mediaPlayer!!.isPlaying) {
                        // The field is overwritten on each tick, so it refers only to the most
                        // recently posted callback.
                        runnable = Runnable {
                            updateAudioPlayer(
                                safeAudioPlayer
                            )
                        }
                        audioHandler?.postDelayed(runnable!!, 100)
                    }
                }
            }
        }

        fun addAudioPlayer(audioPlayer: AudioPlayer?) {
            if (audioPlayer == null) return
            // Instantiate new MediaPlayer
            val mediaPlayer = MediaPlayer()
            // MediaPlayer: Set Audio Attributes
            if(Build.VERSION.SDK_INT >= 21){
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build()
                )
            }else{
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
            }
            // MediaPlayer: Set Error Listener
            mediaPlayer.setOnErrorListener { mediaPlayer, _, _ ->
                mediaPlayer.reset()
                // Clearing initialized makes the next startAudio reset the player, set the data
                // source and prepare again.
                audioPlayer.initialized = false
                audioPlayer.status = AudioPlayer.AudioStatus.RELOAD
                audioPlayer.errorCallback()
                // Returning true marks the error as handled, so MediaPlayer does not then call the
                // completion listener.
                true
            }
            // MediaPlayer: Set Completion Listener
            mediaPlayer.setOnCompletionListener {
                // Rewinds to 0 and keeps the player prepared, so the next startAudio takes the
                // resume branch and plays from the start.
                mediaPlayer.pause()
                mediaPlayer.seekTo(0)
                audioPlayer.status = AudioPlayer.AudioStatus.PLAY
                audioPlayer.onCompleteCallback()
            }
            // AudioPlayer: Attach MediaPlayer to AudioPlayer
            audioPlayer.mediaPlayer = mediaPlayer
            // Add AudioPlayer to list
            mediaPlayerList?.add(audioPlayer)
        }

        fun stopAudioPlayer(audioPlayer: AudioPlayer?) {
            audioPlayer?.let {
                // Pauses in place, so a later startAudio resumes from the same position.
                if (it.mediaPlayer != null && it.mediaPlayer!!.isPlaying) {
                    it.mediaPlayer!!.pause()
                    it.status = AudioPlayer.AudioStatus.PLAY
                    it.onStopCallback()
                } else if (it.mediaPlayer != null && it.status == AudioPlayer.AudioStatus.PAUSE) {
                    // Still preparing: the prepared listener will not start it.
                    it.status = AudioPlayer.AudioStatus.PLAY
                    it.onStopCallback()
                }
            }
        }

        fun releaseAudioPlayer(audioPlayer: AudioPlayer?) {
            audioPlayer?.let {
                // After this the object has no player and is not listed, so startAudio and
                // stopAudioPlayer do nothing with it.
                mediaPlayerList.remove(it)
                it.mediaPlayer?.release()
                it.mediaPlayer = null
            }
        }

        fun changeProgress(audioPlayer: AudioPlayer?, progress: Int) {
            audioPlayer?.let {
                if (it.mediaPlayer != null) {
                    // progress is a position in milliseconds, as MediaPlayer.seekTo expects.
                    it.mediaPlayer!!.seekTo(progress)
                }
            }
        }

        fun startAudio(audioPlayer: AudioPlayer?){
            audioPlayer?.let { it ->
                if (it.mediaPlayer != null && !it.mediaPlayer!!.isPlaying) {
                    // Runs before the new player starts, so the previously active player is paused
                    // first.
                    stopAudios()
                    // Create new handler
                    audioHandler = Handler()
                    // Start playback once the media is prepared
                    it.mediaPlayer!!.setOnPreparedListener {
                        // The listener is replaced on every start. It begins playback only if
                        // status is still PAUSE, so stopAudioPlayer during preparation cancels the
                        // start.
                        audioPlayer.duration = it.duration
                        audioPlayer.onPreparedCallback()
                        if (audioPlayer.status == AudioPlayer.AudioStatus.PAUSE) {
                            audioPlayer.onStartCallback()
                            it.start()
                            updateAudioPlayer(audioPlayer = audioPlayer)
                        }
                    }
                    // Set before prepareAsync, so the prepared listener sees PAUSE unless a stop
                    // comes in between.
                    it.status = AudioPlayer.AudioStatus.PAUSE
                    if (!it.initialized){
                        it.mediaPlayer!!.reset()
                        it.mediaPlayer!!.setDataSource(it.uriFile)
                        it.initialized = true
                        it.mediaPlayer!!.prepareAsync()
                    }else{
                        // Already prepared, so playback resumes at once without waiting for the
                        // prepared listener.
                        it.mediaPlayer!!.start()
                        audioPlayer.onStartCallback()
                        updateAudioPlayer(audioPlayer = audioPlayer)
                    }

                }
            }
        }
    }
}
