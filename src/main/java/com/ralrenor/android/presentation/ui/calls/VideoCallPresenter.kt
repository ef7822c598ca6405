/*
 * Keeps a VideoCallView reference and receives VideoCallOptions through setup.
 */
package com.ralrenor.android.presentation.ui.calls

class VideoCallPresenter(private val mView: VideoCallView) {

    fun setup(optionValues: VideoCallOptions) {
    }

}
