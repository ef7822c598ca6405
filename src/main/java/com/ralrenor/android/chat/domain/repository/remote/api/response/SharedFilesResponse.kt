package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Reply of im.files and groups.files: the files uploaded to a room, newest first.
 */
class SharedFilesResponse {
    @SerializedName("files")
    var files: List<SharedFileResponse>? = null
}
