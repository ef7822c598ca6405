/*
 * Copies content-URI data into app-private files and hands out paths under per-kind folders of the
 * app's files directory. saveToFile opens the URI and names the copy with a random UUID and the
 * MIME-derived extension. It streams the data with byteStreamsCopy, and for image types it
 * rewrites the copy through ExifHelper and scaleImage, which downsample with decodeSampledBitmap
 * and calculateInSampleSize and rotate by the EXIF orientation. The new*File helpers share one
 * pattern: create the folder on demand, then return an uncreated File inside it, with the context
 * taken from ManagerChat.provider.
 */
package com.ralrenor.android.chat.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.webkit.MimeTypeMap

import com.ralrenor.android.chat.di.ManagerChat

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class Files {
  companion object {
    private const val IMAGES_FOLDER = "images"
    private const val VIDEOS_FOLDER = "videos"
    private const val TEMP_FOLDER = "temp_files"
    private const val AUDIO_FOLDER = "audios"

    /**
     * isSupportedType matches these as substrings, so "image/" covers every image subtype such as
     * image/png.
     */
    private val supportedFormats =
      arrayOf(
        "image/",
        "audio/",
        "video/",
        "text/plain",
        "text/csv",
        "text/comma-separated-values",
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-powerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/x-apple-diskimage",
        "application/zip",
        "application/x-rar-compressed"
      )

    /**
     * Copies until read returns -1 and returns the total byte count; neither stream is closed
     * here, so callers own both.
     */
    @Throws(IOException::class)
    fun byteStreamsCopy(
      from: InputStream,
      to: OutputStream
    ): Long {
      val bufferSize = 8192
      var count = 0L
      val buffer = ByteArray(bufferSize)
      var n: Int
      while (from.read(buffer).also { n = it } != -1) {
        to.write(buffer, 0, n)
        count += n.toLong()
      }
      return count
    }

    /**
     * A null type is unsupported; otherwise any entry found anywhere in the string counts, e.g.
     * "image/jpeg" matches "image/".
     */
    fun isSupportedType(mimeType: String?): Boolean {
      if (mimeType == null) return false
      for (option in supportedFormats) {
        if (mimeType.contains(option)) return true
      }
      return false
    }

    @Throws(IOException::class)
    fun saveToFile(
      context: Context?,
      imageUri: Uri
    ): File? {
      // Returns null without touching disk when the context, its resolver or the opened stream is
      // missing.
      context ?: return null
      val contentResolver = context.contentResolver ?: return null
      contentResolver.openInputStream(imageUri).use { inputStream ->
        inputStream ?: return null
        val tempFile = newImageFile(getFileName(context, imageUri))
        // Only a freshly created file is written; if the random name exists or creation fails, the
        // method calls itself for a new UUID name while this stream stays open until that call
        // returns.
        if (!tempFile.exists() && tempFile.createNewFile()) {
          FileOutputStream(tempFile).use {
            byteStreamsCopy(inputStream, it)
            it.flush()
            val mimeType = context.contentResolver.getType(imageUri)
            // The EXIF data is read before scaling so its orientation can drive the rotation, then
            // reset and written back, because scaleImage replaces the file contents.
            if (isImageMimeType(mimeType)) {
              val exifHelper = ExifHelper()
              exifHelper.createInFile(tempFile.absolutePath)
              exifHelper.readExifData()
              scaleImage(tempFile, exifHelper.getOrientation())
              exifHelper.resetOrientation()
              exifHelper.createOutFile(tempFile.absolutePath)
              exifHelper.writeExifData()
            }
            return tempFile
          }
        } else {
          return saveToFile(context, imageUri)
        }
      }
    }

    /**
     * Overwrites the file with a JPEG at quality 100 whatever the source format; if decoding
     * yields null the copied file is left as is.
     */
    private fun scaleImage(
      image: File,
      rotationDegree: Int
    ) {
      var bitmap = decodeSampledBitmap(image)
      if (rotationDegree != 0) {
        val matrix = Matrix()
        matrix.postRotate(rotationDegree.toFloat())
        val bmRotated =
          bitmap?.let {
            Bitmap.createBitmap(it, 0, 0, bitmap!!.width, bitmap!!.height, matrix, true)
          }
        bitmap?.recycle()
        bitmap = bmRotated
      }
      bitmap?.let { bm -> FileOutputStream(image).use { bm.compress(Bitmap.CompressFormat.JPEG, 100, it) } }
      bitmap?.recycle()
    }

    /**
     * Decodes in two passes, bounds and then pixels, opening a new stream for each because the
     * first pass consumes its stream.
     */
    private fun decodeSampledBitmap(imageFile: File): Bitmap? {
      val options =
        BitmapFactory.Options().apply {
          // First decode with inJustDecodeBounds=true to check dimensions
          inJustDecodeBounds = true
          FileInputStream(imageFile).use { BitmapFactory.decodeStream(it, null, this) }

          // Calculate inSampleSize
          inSampleSize = calculateInSampleSize(this)

          // Decode bitmap with inSampleSize set
          inJustDecodeBounds = false
        }

      return FileInputStream(imageFile).use { BitmapFactory.decodeStream(it, null, options) }
    }

    /**
     * Doubles the sample size while both halved sides divided by it stay above 1080. For 4000x3000
     * the halves are 2000x1500, so 1 becomes 2, then 1000x750 stops the loop and the bitmap
     * decodes at 2000x1500; 1920x1080 ends at 1.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
      // Raw height and width of image
      val height: Int = options.outHeight
      val width: Int = options.outWidth
      var inSampleSize = 1

      if (height > 1080 || width > 1080) {
        val halfHeight: Int = height / 2
        val halfWidth: Int = width / 2

        // Calculate the largest inSampleSize value that is a power of 2 and keeps both
        // half height and half width larger than 1080 px.
        while ((halfHeight / inSampleSize) > 1080 &&
          (halfWidth / inSampleSize) > 1080
        ) {
          inSampleSize *= 2
        }
      }

      return inSampleSize
    }

    private fun getFileName(
      context: Context,
      uri: Uri
    ): String {
      val contentResolver = context.contentResolver
      val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
      // The random UUID keeps names distinct; "jpeg" is used when MimeTypeMap gives no extension
      // for the resolver's type.
      return "${UUID.randomUUID()}.${extension ?: "jpeg"}"
    }

    private fun isImageMimeType(mimeType: String?): Boolean =
      mimeType?.lowercase(Locale.ROOT)?.startsWith("image") ?: false

    /**
     * Each call returns a new UUID-named .aac path without creating the file; with a null provider
     * or context the parent is null and java.io.File treats the folder name as a relative path.
     */
    @JvmStatic
    public fun newAudioFile(): File =
      File(
        ManagerChat.provider?.context?.filesDir,
        "$AUDIO_FOLDER"
      ).also { file ->
        if (!file.exists()) file.mkdirs()
      }.let {
        File(it, "${UUID.randomUUID()}.aac")
      }

    public fun newTempFile(fileName: String): File =
      File(
        ManagerChat.provider?.context?.filesDir,
        "$TEMP_FOLDER"
      ).also { file ->
        if (!file.exists()) file.mkdirs()
      }.let {
        File(it, fileName)
      }

    public fun newTempJpegFile(): File {
      // Names have one-second resolution, so two calls within the same second return the same
      // path.
      val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
      val jpegName = "JPEG_${timeStamp}_.jpg"
      return newTempFile(jpegName)
    }

    public fun newImageFile(fileName: String): File =
      File(
        ManagerChat.provider?.context?.filesDir,
        "$IMAGES_FOLDER"
      ).also { file ->
        if (!file.exists()) file.mkdirs()
      }.let {
        File(it, fileName)
      }

    public fun newVideoFile(fileName: String): File =
      File(
        ManagerChat.provider?.context?.filesDir,
        "$VIDEOS_FOLDER"
      ).also { file ->
        if (!file.exists()) file.mkdirs()
      }.let {
        File(it, fileName)
      }

    /**
     * Wraps [saveToFile] with the provider's context.
     *
     * Returns the copied file or throws a [RuntimeException]
     * if [saveToFile] throws an [IOException].
     */
    fun silentSaveToFile(imageUri: Uri): File? =
      try {
        // A null provider context makes saveToFile return null rather than throw.
        saveToFile(
          context = ManagerChat.provider?.context,
          imageUri = imageUri
        )
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
  }
}
