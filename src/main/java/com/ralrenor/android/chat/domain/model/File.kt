/*
 * Holds a file's name, location, id, preview and status. Only isDownloaded has a default, which is
 * false.
 */
package com.ralrenor.android.chat.domain.model

data class File(
    val fileName: String?,
    var fileUrl: String?,
    var filePath: String?,
    val fileId: String?,
    var imagePreview: String?,
    var isDownloaded: Boolean = false,
    val audioDuration: Int?,
    var fileStatus: Int,
    val type: Int
)
