/*
 * Passes each integer emitted by the video conversion flow to the view model's updateVideo.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import kotlinx.coroutines.flow.FlowCollector

class VideoConversionCollector(private val viewModel: CreatePostViewModel) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.updateVideo(value)
    }
}
