/*
 * Maps Android content and document URIs to file-system paths or display names, and sorts paths or
 * MIME strings into the ChatMessage file-type constants. getTypeFromPath runs the is*TypeFromPath
 * checks in a fixed order, and each check builds on getMimeType or getExtension, which query the
 * platform MimeTypeMap. getPath dispatches on the URI's document status, authority and scheme, and
 * hands provider queries to getDataColumn. Every member lives in the companion object, so no
 * instance state exists, and getPath returns nopath when no branch produces a result.
 */
package com.ralrenor.android.chat.util

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import android.webkit.MimeTypeMap
import com.ralrenor.android.chat.domain.model.ChatMessage
import java.io.File
import java.util.Locale

/**
 * Holds no instance state; callers use the companion functions directly on the class.
 */
class FilePathHelper {
    companion object {
        /**
         * The authority constants in this block are compared for equality against Uri.authority by
         * the is*Document and is*Uri helpers.
         */
        private const val XIAOMI_FILE_MANAGER = "com.mi.android.globalFileexplorer.myprovider"
        private const val EXTERNAL_STORAGE_DOCUMENTS_PATH = "com.android.externalstorage.documents"
        private const val DOWNLOAD_DOCUMENTS_PATH = "com.android.providers.downloads.documents"
        private const val MEDIA_DOCUMENTS_PATH = "com.android.providers.media.documents"
        private const val PHOTO_CONTENTS_PATH = "com.google.android.apps.photos.content"
        /**
         * getPath swaps this prefix for the external storage root, so
         * ".../external_files/DCIM/a.jpg" becomes "<root>/DCIM/a.jpg".
         */
        private const val STRING_TO_DELETE_FOR_XIAOMI = "content://com.mi.android.globalFileexplorer.myprovider/external_files"
        /**
         * Returned by getPath whenever no branch resolves the URI.
         */
        private var nopath = "Select Video Only"
        /**
         * Compared with the type prefix of a media document id such as "image:42".
         */
        private const val VIDEO_MIME = "video"
        private const val IMAGE_MIME = "image"
        private const val AUDIO_MIME = "audio"
        /**
         * The MIME constants in this block are matched with String.contains rather than equality.
         * Because "doc" is a substring of "officedocument", it also matches the xlsx and pptx
         * types.
         */
        private const val PDF_MIME = "pdf"
        private const val DOC_MIME = "doc"
        private const val DOCX_MIME = "vnd.openxmlformats-officedocument.wordprocessingml.document"
        private const val MSWORD_MIME = "msword"
        private const val DJVU_MIME = "image/vnd.djvu"
        private const val PPTX_MIME = "vnd.openxmlformats-officedocument.presentationml.presentation"
        private const val PPT_MIME = "vnd.ms-powerpoint"
        private const val XLSX_MIME = "vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        private const val XLS_MIME = "vnd.ms-excel"
        private const val VIDEO_MIME_TYPE = "video/mpeg"
        private const val AUDIO_MIME_TYPE = "audio/mpeg"
        /**
         * Both lists are single strings tested with contains. "3gp" appears in both, and
         * getTypeFromPath checks audio first, so a .3gp file is classed as audio.
         */
        private const val VIDEO_EXTENSIONS = "mp4 mkv avi mpg webm 3gp flv wmv m4v mov mpeg"
        private const val AUDIO_EXTENSIONS = "aac mp3 caf ogg 3gp m4a x-m4a"

        /**
         * lastIndexOf gives -1 when there is no dot, and substring then throws. The catch returns
         * the name unchanged. For example, "a.b.txt" becomes "a.b".
         */
        fun removeExtension(fileName: String): String {
            return try {
                fileName.substring(0, fileName.lastIndexOf('.'))
            } catch (e: Exception) {
                e.printStackTrace()
                fileName
            }
        }

        fun getPath(context: Context, uri: String): String? {
            return getPath(context, Uri.parse(uri))
        }

        /**
         * The order matters. DJVU goes first because "image/vnd.djvu" contains "image". Audio is
         * checked before video because of 3gp. XLS and PPT are checked before doc because "doc"
         * matches their MIME types. Each check sits in its own try, so a throwing check falls
         * through to the next one.
         */
        fun getTypeFromPath(urlFile: String): Int {
            try {
                if (isDJVUTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_OTHER_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            var imageTypeFromPath: Boolean
            try {
                imageTypeFromPath = isImageTypeFromPath(urlFile)
            } catch (e: Exception) {
                e.printStackTrace()
                imageTypeFromPath = false
            }
            // urlFile may already be a MIME string, such as "image/png", rather than a path.
            if (imageTypeFromPath || urlFile.startsWith("image/")) {
                return ChatMessage.FILE_IMAGE_TYPE
            }
            try {
                if (isAudioTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_AUDIO_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (isVideoTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_VIDEO_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (isXLSTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_XLS_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (isPPTTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_PPT_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (isDocTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_DOC_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                if (isPDFTypeFromPath(urlFile)) {
                    return ChatMessage.FILE_PDF_TYPE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ChatMessage.FILE_OTHER_TYPE
        }

        /**
         * A null input gives "". With no slash, lastIndexOf + 1 is 0, so the whole string is kept.
         * Only "%20" is decoded; other escapes stay as they are.
         */
        fun getFileName(pathImage: String?): String {
            var filename = ""
            if (pathImage != null) {
                filename = pathImage.substring(pathImage.lastIndexOf("/") + 1)
            }
            if (filename.contains("%20")) {
                filename = filename.replace("%20", " ")
            }
            return filename
        }

        /**
         * The input may be a path or an existing MIME type. The function returns "" when nothing
         * matches, including for null input.
         */
        fun getMimeType(path: String?): String {
            if (path == null) {
                return ""
            }
            var normalizedPath = path
            var mimeType = ""
            // Spaces become underscores before the lookups, so "my file.mp3" is checked as
            // "my_file.mp3".
            if (normalizedPath.contains(" ")) {
                normalizedPath = normalizedPath.replace(" ".toRegex(), "_")
            }
            // A string MimeTypeMap already knows as a MIME type, such as "application/pdf", is
            // returned unchanged.
            if (MimeTypeMap.getSingleton().hasMimeType(normalizedPath)) {
                return normalizedPath
            }
            val extension = getExtension(normalizedPath)
            if (extension != null && extension.isNotEmpty()) {
                val next = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                if (next != null && next.isNotEmpty()) {
                    mimeType = next
                } else if (AUDIO_EXTENSIONS.contains(extension.lowercase(Locale.getDefault()))) {
                    return AUDIO_MIME_TYPE
                } else {
                    if (VIDEO_EXTENSIONS.contains(extension.lowercase(Locale.getDefault()))) {
                        return VIDEO_MIME_TYPE
                    }
                }
            }
            return mimeType
        }

        private fun isXiaomiFileManager(uri: Uri): Boolean {
            return XIAOMI_FILE_MANAGER == uri.authority
        }

        fun isImageTypeFromPath(path: String?): Boolean {
            return getMimeType(path).contains("image") || (path != null && path.contains("/images/"))
        }

        /**
         * No lowercasing is done here, so the match against the lowercase list is case-sensitive.
         */
        fun isVideoTypeFromPath(path: String?): Boolean {
            val extension = getExtension(path)
            if (extension == null || extension.isEmpty()) {
                return false
            }
            return VIDEO_EXTENSIONS.contains(extension)
        }

        fun isAudioTypeFromPath(path: String?): Boolean {
            val extension = getExtension(path)
            if (extension == null || extension.isEmpty()) {
                return false
            }
            // The prefix test runs only when an extension was found. For "audio/mpeg",
            // getExtension returns "mpeg", which is not in the list, so the "audio/" prefix makes
            // the result true.
            return AUDIO_EXTENSIONS.contains(extension) || path?.startsWith("$AUDIO_MIME/") == true
        }

        fun isPDFTypeFromPath(path: String?): Boolean {
            return getMimeType(path).contains(PDF_MIME)
        }

        fun isDJVUTypeFromPath(path: String?): Boolean {
            return getMimeType(path).contains(DJVU_MIME)
        }

        /**
         * Because the "doc" substring is included, this also returns true for the xlsx and pptx
         * MIME types.
         */
        fun isDocTypeFromPath(path: String?): Boolean {
            val type = getMimeType(path)
            return type.contains(DOC_MIME) || type.contains(DOCX_MIME) || type.contains(MSWORD_MIME)
        }

        fun isXLSTypeFromPath(path: String?): Boolean {
            val type = getMimeType(path)
            return type.contains(XLSX_MIME) || type.contains(XLS_MIME)
        }

        fun isPPTTypeFromPath(path: String?): Boolean {
            val type = getMimeType(path)
            return type.contains(PPTX_MIME) || type.contains(PPT_MIME)
        }

        private fun isExternalStorageDocument(uri: Uri): Boolean {
            return EXTERNAL_STORAGE_DOCUMENTS_PATH == uri.authority
        }

        private fun isDownloadsDocument(uri: Uri): Boolean {
            return DOWNLOAD_DOCUMENTS_PATH == uri.authority
        }

        private fun isMediaDocument(uri: Uri): Boolean {
            return MEDIA_DOCUMENTS_PATH == uri.authority
        }

        fun isGooglePhotosUri(uri: Uri): Boolean {
            return PHOTO_CONTENTS_PATH == uri.authority
        }

        // Reads the named column when present in the result, otherwise falls back to the display name.
        private fun getDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?, column: String?): String? {
            var columnValue: String?
            var cursor: Cursor? = null
            try {
                // A null projection requests every column, so the presence of the named column can be
                // checked afterwards.
                cursor = context.contentResolver.query(uri, null, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    if (column != null && column.isNotEmpty()) {
                        val columnNames = cursor.columnNames
                        if (columnNames.contains(column)) {
                            columnValue = cursor.getString(cursor.getColumnIndexOrThrow(column))
                            cursor.close()
                        } else {
                            // getColumnIndexOrThrow throws when "_display_name" is missing as
                            // well. The catch below then turns that into null.
                            columnValue = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                            cursor.close()
                        }
                    } else {
                        columnValue = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                        cursor.close()
                    }
                    return columnValue
                }
                cursor?.close()
                return null
            } catch (ex: Exception) {
                Log.e("IMAGE", "Error getting uri for cursor to read file: " + ex.message)
                cursor?.close()
                return null
            } catch (th: Throwable) {
                cursor?.close()
                throw th
            }
        }

        /**
         * Null input gives "". A MIME string yields its subtype. Anything else is wrapped as a
         * file URI for MimeTypeMap, which may return "" when it finds no extension.
         */
        private fun getExtension(url: String?): String? {
            if (url == null) {
                return ""
            }
            var urlfinal = url
            var extension: String? = null
            if (urlfinal.contains(" ")) {
                urlfinal = urlfinal.replace(" ".toRegex(), "_")
            }
            if (MimeTypeMap.getSingleton().hasMimeType(urlfinal)) {
                // For example, "application/pdf" gives "pdf".
                extension = urlfinal.substring(urlfinal.indexOf("/") + 1)
            } else {
                extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(urlfinal)).toString())
            }
            return extension
        }

        /**
         * Document URIs are split by provider: external storage, downloads and media documents.
         * For other URIs, the code tries the file-manager authority, an existing file path, then
         * the content and file schemes. Everything else ends at nopath.
         */
        fun getPath(context: Context, uri: Uri): String? {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // For a document id such as "primary:DCIM/a.jpg", the split gives ["primary",
                    // "DCIM/a.jpg"], and the result is "<root>/DCIM/a.jpg". Volumes other than
                    // "primary" fall through to nopath.
                    val split = docId.split(":".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    // The provider's display name is treated as a file in the public Downloads
                    // directory. That path is returned only if such a file exists there.
                    val displayName = getDataColumn(context, uri, null, null, null)
                    val contentUri = if (displayName != null) {
                        Uri.withAppendedPath(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath), displayName).toString()
                    } else {
                        null
                    }
                    // A null candidate becomes File(""), which does not exist, so the function
                    // returns null.
                    return if (File(contentUri ?: "").exists()) {
                        contentUri
                    } else {
                        null
                    }
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":".toRegex()).dropLastWhile {
                        it.isEmpty()
                    }.toTypedArray()
                    val type = split[0]
                    // A document id like "video:12" selects the video table. Its _data column is
                    // then read for the row whose _id is 12. An unknown type skips to nopath.
                    val contentUri = when (type) {
                        VIDEO_MIME -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        IMAGE_MIME -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        AUDIO_MIME -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    if (contentUri != null) {
                        return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]), "_data")
                    }
                }
            } else {
                // This is string replacement only; the resulting path is not checked for
                // existence.
                if (isXiaomiFileManager(uri)) {
                    val externalStorage = Environment.getExternalStorageDirectory()
                    return uri.toString().replace(STRING_TO_DELETE_FOR_XIAOMI, externalStorage.absolutePath)
                } else if (File(uri.path).exists()) {
                    return uri.path
                } else {
                    if ("content".equals(uri.scheme, ignoreCase = true)) {
                        // For the photos authority, the result is the last path segment, not a
                        // file-system path.
                        return if (isGooglePhotosUri(uri)) {
                            uri.lastPathSegment
                        } else {
                            // Asks for "_data". If the provider does not expose it, getDataColumn
                            // falls back to the display name.
                            getDataColumn(context, uri, null, null, "_data")
                        }
                    } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                        return uri.path
                    }
                }
            }
            return nopath
        }
    }
}
