package com.ralrenor.android.chat.util

import android.media.ExifInterface

/**
 * Keeps the EXIF tags of an image across a re-encode: read them from the original file, then write
 * them into the new file. The orientation can be read as degrees and reset to normal in between.
 */
class ExifHelper {

    private var inFile: ExifInterface? = null
    private var outFile: ExifInterface? = null
    private val tags = HashMap<String, String>()

    fun createInFile(filePath: String) {
        inFile = ExifInterface(filePath)
    }

    fun createOutFile(filePath: String) {
        outFile = ExifInterface(filePath)
    }

    /**
     * Copies every tag the input file holds. Tags the file lacks are left out.
     */
    fun readExifData() {
        val exif = inFile ?: return
        tags.clear()
        for (tag in TAGS) {
            exif.getAttribute(tag)?.let { tags[tag] = it }
        }
    }

    /**
     * The rotation the orientation tag asks for, in degrees: 0, 90, 180 or 270.
     */
    fun getOrientation(): Int {
        return when (tags[ExifInterface.TAG_ORIENTATION]?.toIntOrNull()) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }
    }

    fun resetOrientation() {
        tags[ExifInterface.TAG_ORIENTATION] = ExifInterface.ORIENTATION_NORMAL.toString()
    }

    fun writeExifData() {
        val exif = outFile ?: return
        for ((tag, value) in tags) {
            exif.setAttribute(tag, value)
        }
        exif.saveAttributes()
    }

    companion object {
        private val TAGS = arrayOf(
            ExifInterface.TAG_DATETIME,
            ExifInterface.TAG_FLASH,
            ExifInterface.TAG_FOCAL_LENGTH,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_MAKE,
            ExifInterface.TAG_MODEL,
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.TAG_WHITE_BALANCE
        )
    }
}
