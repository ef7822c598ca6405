package com.ralrenor.android.storyline.modules.create.viewmodel

import com.ralrenor.android.storyline.util.ConversionVideoUtil
import kotlinx.coroutines.InternalCoroutinesApi

@OptIn(InternalCoroutinesApi::class)
internal suspend fun CreatePostViewModel.collectConvertedVideo(filePath: String) {
    var newFilePath = this.newFilePath
    // Suspends until the conversion flow completes; newFilePath must be non-null here or
    // this throws.
    ConversionVideoUtil.convertVideo(filePath, newFilePath!!).collect(VideoConversionCollector(this@collectConvertedVideo))
}
