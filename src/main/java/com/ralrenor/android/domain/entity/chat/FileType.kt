/*
 * Enumerates seven file kinds; FILE_XLS_TYPE comes last, after FILE_OTHER_TYPE, with ordinal six.
 */
package com.ralrenor.android.domain.entity.chat

/**
 * Define the file types
 */
enum class FileType {
    FILE_IMAGE_TYPE,
    FILE_VIDEO_TYPE,
    FILE_PDF_TYPE,
    FILE_DOC_TYPE,
    FILE_AUDIO_TYPE,
    FILE_OTHER_TYPE,
    FILE_XLS_TYPE
}
