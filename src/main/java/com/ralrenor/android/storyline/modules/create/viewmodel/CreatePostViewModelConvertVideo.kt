package com.ralrenor.android.storyline.modules.create.viewmodel

import com.ralrenor.android.storyline.util.ConversionVideoUtil

internal suspend fun CreatePostViewModel.convertVideo(filePath: String) {
    var newFilePath = getNewFilePath()
    // Suspends until the conversion flow completes; getNewFilePath must return non-null here or
    // this throws.
    ConversionVideoUtil.convertVideo(filePath, newFilePath!!).collect(VideoConversionCollector(this@convertVideo))
}
