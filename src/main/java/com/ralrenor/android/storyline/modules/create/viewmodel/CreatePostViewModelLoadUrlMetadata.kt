/*
 * Requests metadata for a URL added to the post on the calling dispatcher, then stores it in
 * _metadataUrl on the main dispatcher.
 */
package com.ralrenor.android.storyline.modules.create.viewmodel

import com.ralrenor.android.storyline.util.MetadataHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CreatePostViewModel.loadUrlMetadata(urlAddedToPost: String) {
    val metadataUrl = MetadataHelper.requestMetadataUrl(urlAddedToPost)

    withContext(Dispatchers.Main) {
        _metadataUrl.value = metadataUrl
    }
}
