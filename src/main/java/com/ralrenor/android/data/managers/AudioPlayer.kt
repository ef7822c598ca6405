/*
 * Holds one track's playback state and the callbacks that AudioPlayerManager invokes.
 */
package com.ralrenor.android.data.managers

import android.media.MediaPlayer

data class AudioPlayer(
    var uriFile: String,
    var duration: Int? = null,
    var mediaPlayer: MediaPlayer? = null,
    val onPreparedCallback: () -> Unit,
    val errorCallback: () -> Unit,
    val onStartCallback: () -> Unit,
    val onUpdateProgress: (progress: Int) -> Unit,
    val onStopCallback: () -> Unit,
    val onCompleteCallback: () -> Unit
) {
    enum class AudioStatus {
        PLAY, PAUSE, RELOAD
    }
    var initialized = false
    /**
     * Names the action to offer next: PAUSE while playing, PLAY when paused or finished, RELOAD
     * after an error.
     */
    var status: AudioStatus = AudioStatus.PLAY
}
