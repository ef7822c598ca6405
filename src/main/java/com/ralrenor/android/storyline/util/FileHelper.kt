package com.ralrenor.android.storyline.util

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.webkit.MimeTypeMap
import com.ralrenor.android.chat.util.ExifHelper
import com.ralrenor.android.storyline.di.ManagerStoryline
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * Helper class to handle files.
 */
class FileHelper {
    companion object {
        private const val IMAGES_FOLDER = "images"
        private const val TEMP_FOLDER = "temp_files"

        private const val MAX_DIMENSION = 1080
        private var nopath="Select Video Only"

        /**
         * Decodes a file to a bitmap and also scales it down if necessary.
         *
         * @param file the file to decode
         * @return the bitmap of the file
         * @throws FileNotFoundException if the file doesn't exist
         */

        @Throws(FileNotFoundException::class)
        private fun decodeSampledBitmap(file: File): Bitmap? {
            val options = BitmapFactory.Options()
            // First options are decoded to get the original width and height
            options.inJustDecodeBounds = true

            // This pass only fills outWidth and outHeight and returns null, so it reads the header
            // without allocating pixels.
            FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }

            // Calculate inSampleSize with original width and height
            options.inSampleSize = calculateInSampleSize(options)

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false
            // A second stream is opened because the first one was already read by the bounds pass.
            return FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }
        }

        /**
         * Calculate an inSampleSize for use in a [BitmapFactory.Options] object when decoding
         * bitmaps using the decode* methods from [BitmapFactory]. The sample size is doubled
         * while both halved dimensions of the image divided by it are still larger than
         * [MAX_DIMENSION].
         *
         * @param options   An options object with out* params already populated (run-through of
         * [BitmapFactory.decodeStream] with inJustDecodeBounds = true
         * @return The value to be used for inSampleSize
         */
        private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            if (height > MAX_DIMENSION || width > MAX_DIMENSION) {
                val halfHeight = height / 2
                val halfWidth = width / 2
                // The loop runs only while both halved sides still exceed MAX_DIMENSION. For
                // 4000x3000, the halves are 2000x1500, so the size becomes 2 and then stops
                // because 2000/2 = 1000. For 5000x800, the half height is 400, so the size stays
                // 1.
                while (
                    halfHeight / inSampleSize > MAX_DIMENSION
                    && halfWidth / inSampleSize > MAX_DIMENSION
                ) {
                    inSampleSize *= 2
                }
            }
            return inSampleSize
        }
        private fun getDataColumn(context: Context, uri: Uri, selection: String?,
                                  selectionArgs: Array<String>?, column: String?): String?{
            var cursor: Cursor?=null
            try {
                cursor=context.contentResolver.query(uri, null, selection, selectionArgs, null)
                if(cursor!=null){
                    if(cursor.moveToFirst()) {
                        // When no column is named, or the cursor lacks the named column, this
                        // falls back to "_display_name", which is the bare file name rather than a
                        // path.
                        return if (TextUtils.isEmpty(column)) {
                            cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                        } else {
                            if (cursor.columnNames.contains(column)) {
                                cursor.getString(cursor.getColumnIndexOrThrow(column))
                            } else {
                                cursor.getString(cursor.getColumnIndexOrThrow("_display_name"))
                            }
                        }
                    }
                }
                // This null means the query returned no cursor or no rows. The null after the
                // catch means the query or a column lookup threw.
                return null
            } catch (error: Exception){
                Log.e("IMAGE","Error getting uri for cursor to read file: ${error.message}")
            } finally {
                cursor?.close()
            }
            return null
        }
        private fun getFileName(context: Context, uri: Uri): String{
            val contentResolver = context.contentResolver
            val mimetype = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
            // A random UUID keeps names unique, and "jpeg" is used when the MIME type is unknown
            // or has no mapped extension.
            return "${UUID.randomUUID()}.${mimetype ?: "jpeg"}"
        }
        private fun isDownloadsDocument(uri: Uri):Boolean{
            return Companion.DOWNLOAD_DOCUMENTS_PATH == uri.authority
        }
        private fun isExternalStorageDocument(uri: Uri):Boolean{
            return EXTERNAL_STORAGE_DOCUMENTS_PATH == uri.authority
        }
        private fun isGooglePhotosUri(uri:Uri):Boolean{
            return PHOTO_CONTENTS_PATH == uri.authority
        }
        private fun isImageMimeType(mimeType: String?): Boolean{
            // This is a substring match on the lowercased type, so any type containing "image"
            // passes, and null fails.
            return mimeType?.lowercase(Locale.ROOT)?.contains("image") == true
        }
        private fun isMediaDocument(uri: Uri):Boolean{
            return Companion.MEDIA_DOCUMENTS_PATH == uri.authority
        }

        /**
         * Rotates and scales an image that is already saved to a file, if necessary.
         *
         * @param file the file with which to create the new file
         * @param orientation  the orientation of the image
         */
        @Throws(FileNotFoundException::class)
        private fun scaleImage(file: File, orientation: Int){
            var bitmap: Bitmap? = decodeSampledBitmap(file)

            // A rotated copy is made and the source is recycled at once to free its pixels. With
            // no decodable bitmap, nothing is rotated or written.
            if (orientation != 0) {
                val matrix = Matrix().apply { postRotate(orientation.toFloat()) }
                bitmap = bitmap?.let {
                    val rotatedBitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
                    it.recycle()
                    rotatedBitmap
                }
            }

            // Compress the bitmap to JPEG and replace the file contents.
            bitmap?.let { b -> FileOutputStream(file).use { b.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
            bitmap?.recycle()
        }
        @Throws(IOException::class)
        fun byteStreamsCopy(from: InputStream, to: OutputStream): Long {
            var readNum: Int
            var readTotal: Long = 0
            val buf = ByteArray(8192)
            // read returns -1 at end of stream. Only readNum bytes are written because the last
            // chunk is usually shorter than the buffer.
            while (from.read(buf).also { readNum = it } != -1) {
                to.write(buf, 0, readNum)
                readTotal += readNum.toLong()
            }
            return readTotal

        }
        fun getPath(context: Context, uri: String): String?{
            return getPath(context, Uri.parse(uri))
        }
        fun isSupportedDocument(mimeType: String?):Boolean{
            // These are exact, case-sensitive matches against the lists below, and a null type
            // never matches.
            return mimeType in supportedDocumentFormats
        }
        fun isSupportedMedia(mimeType: String?):Boolean{
            return mimeType in supportedMediaFormats
        }
        fun isSupportedVideo(mineType: String?):Boolean{
            return mineType in supportedVideoFormats
        }

        /**
         * Returns a file with the given name in the storyline image files directory,
         * creating the directory if needed.
         *
         * @return the image file with the given name
         */
        fun newImageFile(fileName:String): File {
            // If the provider or its context is null, filesDir is null and the folder resolves
            // relative to the working directory.
            val path = File(ManagerStoryline.provider?.context?.filesDir, IMAGES_FOLDER)
            if (!path.exists()) {
                path.mkdirs()
            }

            return File(path, fileName)
        }
        fun newTempFile(fileName:String): File {
            val path = File(ManagerStoryline.provider?.context?.filesDir, TEMP_FOLDER)
            if (!path.exists()) {
                path.mkdirs()
            }

            return File(path, fileName)
        }
        fun newTempJpegFile():File{
            // The timestamp has one-second resolution, so two calls within the same second yield
            // the same name.
            val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
            val fileName= "JPEG_${timeStamp}_.jpg"
            return newTempFile(fileName)
        }
        @Throws(IOException::class)
        fun saveToFile(context: Context?, imageUri: Uri): File? {
            // This returns null when the context is null or when the resolver cannot open the Uri.
            return context?.run{
                this.contentResolver?.openInputStream(imageUri)?.use { inputStream ->
                    val cachedFile: File = newImageFile(getFileName(this,imageUri))
                    // If the name is already taken, or the file cannot be created, this retries
                    // with a fresh random name by recursion.
                    if (cachedFile.exists() || !cachedFile.createNewFile())
                        return saveToFile(this, imageUri)
                    val outputStream = FileOutputStream(cachedFile)
                    outputStream.use {
                        byteStreamsCopy(inputStream, outputStream)
                        outputStream.flush()
                        // Only image types are rescaled and have their EXIF rewritten. Every other
                        // type is kept as a byte-for-byte copy.
                        if (isImageMimeType(this.contentResolver.getType(imageUri))) {
                            val exifHelper=ExifHelper()
                            exifHelper.createInFile(cachedFile.absolutePath)
                            exifHelper.readExifData()


                            // Get the file's orientation from the Exif data.
                            val orientation = exifHelper.getOrientation()

                            // Create a scaled image file if needed.
                            scaleImage(cachedFile, orientation)

                            // Reset image orientation to 0, because if needed, it was already rotated
                            // when recreating the bitmap in the scaleImage() private method.
                            exifHelper.resetOrientation()

                            // Overwrite the original file with the new one so that it keeps other
                            // Exif data and is consistent with how the file was altered.
                            exifHelper.createOutFile(cachedFile.absolutePath)

                            // Write the updated Exif data to the new file
                            exifHelper.writeExifData()
                        }
                    }
                    cachedFile
                }
            }
        }
        fun silentSaveToFile(imageUri: Uri):File?{
            return try{
                saveToFile(ManagerStoryline.provider?.context, imageUri)
            }catch (ioError: IOException){
                // IOException is rethrown unchecked, so callers are not forced to catch it, but a
                // failure still propagates.
                throw RuntimeException(ioError)
            }
        }

        /**
         * Get the absolute path of a file from the Uri.
         * @param context the application context
         * @param uri to a file that we want the absolute path from
         * @return value of the absolute path
         */
        @SuppressLint("NewApi")
        fun getPath(context: Context, uri: Uri) : String? {
            if (DocumentsContract.isDocumentUri(context, uri)){
                if (isExternalStorageDocument(uri)){
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    // The document id is expected as "volume:relative/path", e.g.
                    // "primary:DCIM/a.jpg" gives ["primary", "DCIM/a.jpg"]. An id without a colon
                    // has no split[1].
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // Only the primary volume is mapped to a path. Other volumes fall through to
                    // the nopath message at the end.
                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }else if (isDownloadsDocument(uri)){
                    // getDataColumn returns the display name here, and it is appended to the
                    // public Downloads directory.
                    val displayName = getDataColumn(context, uri, null, null, null)
                    return if (displayName != null) {
                        Uri.withAppendedPath(Uri.parse(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_DOWNLOADS).absolutePath),
                            displayName).toString()
                    } else null
                }else if (isMediaDocument(uri)){
                    val docId: String = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    // Types other than image, video or audio leave contentUri null, and the
                    // nopath message is then returned below.
                    when (type) {
                        "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

                        "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

                        "audio" -> {
                             contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                         }
                        else -> {}
                     }

                    val selection = "_id=?"
                    // The part after the colon is the row id queried with "_id=?".
                    val selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri ?: return nopath, selection, selectionArgs, "_data")
                }
            }else {
                // An existing local file path is returned before the scheme is checked, so the
                // file scheme branch only handles paths that do not exist yet.
                if (File(uri.path ?: "").exists()) {
                    return uri.path
                }
                // scheme!! throws for a Uri without a scheme. For a Photos content Uri, the last
                // path segment is returned instead of a queried "_data" value.
                if ("content".equals(uri.scheme!!, ignoreCase = true)) {
                    // Return the remote address
                    return if (isGooglePhotosUri(uri)) uri.lastPathSegment
                    else getDataColumn(context, uri, null, null, "_data")
                }
                if ("file".equals(uri.scheme!!, ignoreCase = true)) {
                    return uri.path
                }
            }
            // When no branch resolves a path, this returns the nopath message text instead of
            // null, so callers get a non-null string.
            return nopath
        }

            private val supportedMediaFormats = arrayOf("image/jpeg","image/jpg","image/gif","image/png")
            private val supportedDocumentFormats= arrayOf(
                                                 "application/msword",
                                                   "application/pdf",
                                                 "application/vnd.ms-powerpoint",
                                                 "application/vnd.ms-excel",
                                                 "application/zip",
                                                  "text/csv",
                                                  "text/plain",
                                                 )
            private val supportedVideoFormats= arrayOf("video/webm",
                                                    "video/mp4",
                                                "video/3gpp",
                                                "video/x-matroska",
                                                "video/x-flv",
                                                "video/avi",
                                                "video/x-ms-wmv",
                                                "video/m4v",
                                                "video/quicktime",
                                                "video/mpeg")
            private val EXTERNAL_STORAGE_DOCUMENTS_PATH = "com.android.externalstorage.documents"
            private val DOWNLOAD_DOCUMENTS_PATH = "com.android.providers.downloads.documents"
            private val MEDIA_DOCUMENTS_PATH = "com.android.providers.media.documents"
            private val PHOTO_CONTENTS_PATH = "com.google.android.apps.photos.content"
        }

}
