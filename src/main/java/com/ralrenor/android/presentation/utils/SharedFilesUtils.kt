/*
 * Holds MIME type constants: one full type for plain text and four top-level type prefixes ending
 * in a slash.
 */
package com.ralrenor.android.presentation.utils

class SharedFilesUtils {
    companion object {
        const val TEXT = "text/plain"
        const val IMAGE = "image/"
        const val AUDIO = "audio/"
        const val VIDEO = "video/"
        const val OTHER = "application/"
    }
}
