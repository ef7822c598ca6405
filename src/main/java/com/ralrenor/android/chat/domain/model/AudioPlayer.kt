/*
 * Bundles one audio clip's playback state with the callbacks its player reports to; status starts
 * at PLAY and initialized starts as false.
 */
package com.ralrenor.android.chat.domain.model

import android.media.MediaPlayer

data class AudioPlayer(
    var uriFile: String,
    var duration: Int? = null,
    var mediaPlayer: MediaPlayer? = null,
    val onPreparedCallback: () -> Unit,
    val errorCallback: () -> Unit,
    val onStartCallback: () -> Unit,
    val onUpdateProgress: (Int) -> Unit,
    val onStopCallback: () -> Unit,
    val onCompleteCallback: () -> Unit
) {
    /**
     * Because status and initialized are declared in the body, equals, hashCode and copy ignore
     * them.
     */
    var status: AudioStatus = AudioStatus.PLAY
    var initialized: Boolean = false

    enum class AudioStatus{
        PLAY,
        PAUSE,
        RELOAD
    }
}
