/*
 * Turns a content or file URI, or its string form, into a file-system path, or in some cases into
 * a display name. getPath checks the URI in a fixed order: document-provider URIs from external
 * storage, downloads and media; the Xiaomi file manager's provider; a URI path that exists as a
 * file; other content URIs; and file URIs. getDataColumn runs the content-resolver queries for the
 * downloads, media and content cases. When no branch returns, the caller gets the nopath text
 * rather than null, so callers must tell null and nopath apart.
 */
package com.ralrenor.android.presentation.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import java.io.File

object ImageFilePath {
    /**
     * These authorities are compared for equality with uri.authority by the is... helpers below.
     */
    private const val EXTERNAL_STORAGE_DOCUMENTS_PATH = "com.android.externalstorage.documents"
    private const val DOWNLOAD_DOCUMENTS_PATH = "com.android.providers.downloads.documents"
    private const val MEDIA_DOCUMENTS_PATH = "com.android.providers.media.documents"
    private const val PHOTO_CONTENTS_PATH = "com.google.android.apps.photos.content"
    private const val XIAOMI_FILE_MANAGER = "com.mi.android.globalFileexplorer.myprovider"
    private const val STRING_TO_DELETE_FOR_XIAOMI =
        "content://com.mi.android.globalFileexplorer.myprovider/external_files"
    /**
     * Returned as a marker, not a path, when getPath cannot resolve the URI; being an internal
     * var, other code in the module can change it.
     */
    internal var nopath = "Select Video Only"

    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return EXTERNAL_STORAGE_DOCUMENTS_PATH == uri.authority
    }

    private fun isXiaomiFileManager(uri: Uri): Boolean {
        return XIAOMI_FILE_MANAGER == uri.authority
    }

    private fun isDownloadsDocument(uri: Uri): Boolean {
        return DOWNLOAD_DOCUMENTS_PATH == uri.authority
    }

    private fun isMediaDocument(uri: Uri): Boolean {
        return MEDIA_DOCUMENTS_PATH == uri.authority
    }

    /**
     * Parses the string and delegates, so the string's scheme and authority decide which branch of
     * the Uri overload applies.
     */
    fun getPath(context: Context, uri: String): String? {
        return getPath(context, Uri.parse(uri))
    }

    fun isGooglePhotosUri(uri: Uri): Boolean {
        return PHOTO_CONTENTS_PATH == uri.authority
    }

    fun getPath(context: Context, uri: Uri): String? {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // Document ids have the form "type:rest". For example, "primary:DCIM/a.jpg" splits
                // into "primary" and "DCIM/a.jpg", giving the external storage directory plus
                // "/DCIM/a.jpg".
                val split =
                    docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                // Only the primary volume is resolved; any other volume falls out of this branch
                // and ends with nopath.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                // With no column requested, getDataColumn returns the DISPLAY_NAME value, so this
                // is a file name, not a path.
                val fileName = getDataColumn(context, uri, null, null, null)
                var fullPath: String? = null
                fullPath =
                    if (fileName != null) {
                        // The name is appended to the public Downloads directory; for example,
                        // "report.pdf" becomes the Downloads path plus "/report.pdf".
                        Uri.withAppendedPath(
                            Uri.parse(
                                Environment.getExternalStoragePublicDirectory(
                                    Environment.DIRECTORY_DOWNLOADS
                                ).absolutePath
                            ), fileName
                        ).toString()
                    } else {
                        null
                    }
                // The joined path is returned only if a file exists there. A null name is checked
                // as "", which never exists, so the result is then null.
                return if (File(fullPath ?: "").exists()) fullPath else null
            } else if (isMediaDocument(uri)) {
                // Media document ids have the form "type:id"; for example, "image:42" selects the
                // images table and queries the row with _id 42.
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val type = split[0]
                var contentUri: Uri? = null
                // Only audio, image and video are mapped; any other type leaves contentUri null,
                // and nopath is returned.
                when (type) {
                    "audio" -> {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    "image" -> {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }
                    "video" -> {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                // Asks for the DATA column; if the provider's result lacks it, getDataColumn falls
                // back to the display name.
                return getDataColumn(
                    context, contentUri ?: return nopath, selection, selectionArgs,
                    MediaStore.Files.FileColumns.DATA
                )
            }
        } else if (isXiaomiFileManager(uri)) {
            // Swaps the provider prefix for the external storage root; for example, prefix +
            // "/Pictures/a.jpg" becomes root + "/Pictures/a.jpg", and the rest of the URI text is
            // kept unchanged.
            return uri.toString().replace(
                STRING_TO_DELETE_FOR_XIAOMI,
                Environment.getExternalStorageDirectory().absolutePath
            )
        } else if (File(uri.path as String).exists()) {
            return uri.path
        } else if ("content".equals(uri.scheme!!, ignoreCase = true)) {
            // For Google Photos, the last path segment is returned as is, without a query.
            return if (isGooglePhotosUri(uri)) {
                uri.lastPathSegment
            } else getDataColumn(context, uri, null, null, MediaStore.Files.FileColumns.DATA)
        } else if ("file".equals(uri.scheme!!, ignoreCase = true)) {
            return uri.path
        }
        return nopath
    }


    /**
     * Queries the URI with all columns and reads only the first row. It returns the requested
     * column if the result has it, and otherwise DISPLAY_NAME; a null or empty column name reads
     * DISPLAY_NAME directly. It returns null when the cursor is null or empty, and when any
     * exception is thrown, which is logged.
     */
    fun getDataColumn(
            context: Context, uri: Uri, selection: String?,
            selectionArgs: Array<String>?, columnFirst: String?
    ): String? {
        var cursor: Cursor? = null
        try {
          cursor = context.contentResolver.query(
                    uri, null, selection, selectionArgs,
                    null
            )
            if (cursor != null && cursor.moveToFirst()) {
                if (columnFirst != null && columnFirst.isNotEmpty()) {
                    // When the result lacks columnFirst, the display name is returned instead, so
                    // the caller may get a name rather than a path.
                    if (!listOf(*cursor.columnNames).contains(columnFirst)) {
                        return cursor.getString(
                                cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                        )
                    }
                    return cursor.getString(cursor.getColumnIndexOrThrow(columnFirst))
                } else {
                    return cursor.getString(
                            cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    )
                }
            }
        } catch (ex: Exception) {
            Log.e("IMAGE", "Error getting uri for cursor to read file: " + ex.message)
        } finally {
            // Runs on every exit, including the early returns and the exception path, so the
            // cursor is always closed.
            cursor?.close()
        }
        return null
    }

}
