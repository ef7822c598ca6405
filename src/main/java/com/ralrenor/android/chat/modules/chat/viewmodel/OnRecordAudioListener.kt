package com.ralrenor.android.chat.modules.chat.viewmodel

/**
 * Callbacks for the three stages of audio recording: start, normal end and cancel.
 */
interface OnRecordAudioListener {
    fun onStart()
    fun onEnd()
    fun onCancel()
}
