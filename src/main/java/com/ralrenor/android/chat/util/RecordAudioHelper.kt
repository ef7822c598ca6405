/*
 * Wraps one MediaRecorder that records mono AAC audio at 16 kHz from the microphone into an MPEG-4
 * file. startRecording must run first, because it sets the path that getFile and cancelRecording
 * use.
 */
package com.ralrenor.android.chat.util

import android.media.MediaRecorder
import android.util.Log

import java.io.File
import java.io.IOException

class RecordAudioHelper {
    private var recorder: MediaRecorder? = null
    private var filePath: String? = null

    companion object {
        private const val AUDIO_MIME_TYPE = "audio/aac"
    }

    fun cancelRecording() : Boolean{
        stopRecording()
        return getFile().delete()
    }

    fun getFile(): File {
        return File(filePath)
    }

    fun getMimeType() = AUDIO_MIME_TYPE

    fun startRecording(filePath: String?) {
        this.filePath = filePath

        recorder = MediaRecorder()
        recorder?.apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setAudioSamplingRate(16000)
            setAudioChannels(1)
            setOutputFile(filePath)
            try {
                prepare()
                start()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    fun stopRecording() {
        recorder?.apply {
            try {
                stop()
            } catch (ex: RuntimeException) {
                Log.d("RecordAudioManager", "stopRecording RuntimeException ex")
            }
            // reset and release run even when stop threw. Setting the field to null afterwards
            // makes a repeated call do nothing.
            reset()
            release()
        }
        recorder = null
    }
}
