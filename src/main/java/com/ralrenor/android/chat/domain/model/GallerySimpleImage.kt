/*
 * Holds an image's folder path, URI string and MIME type, and is Java Serializable.
 */
package com.ralrenor.android.chat.domain.model

import java.io.Serializable

data class GallerySimpleImage(
    val folderPath: String?,
    val fileUri: String?,
    val mimeType: String?
) : Serializable
