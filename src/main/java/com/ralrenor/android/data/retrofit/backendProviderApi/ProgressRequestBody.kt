/*
 * Streams a file as an OkHttp request body and reports upload progress on the Android main thread.
 * The content type comes from the MIME type of the file path, and the length is the file size.
 * writeTo copies the file in 2048-byte chunks and posts a percentage to the listener before each
 * chunk is written.
 */
package com.ralrenor.android.data.retrofit.backendProviderApi

import android.os.Handler
import android.os.Looper
import com.ralrenor.android.presentation.utils.UtilsFilePath
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class ProgressRequestBody(file: File, listener: UploadCallbacks) : RequestBody() {
    private var mContentType:MediaType?
    private var mFile:File
    private var mListener:UploadCallbacks
    private val DEFAULT_BUFFER_SIZE =  2048

    interface UploadCallbacks{
        fun onProgressUpdate(percentage:Int)
        fun onError()
        fun onFinish()
    }

    init{
        mFile = file
        mListener = listener
        mContentType = getMimeType(file.path).toMediaTypeOrNull()
    }

    override fun contentType(): MediaType? {
        return mContentType
    }

    @Throws(IOException::class)
    override fun contentLength(): Long {
        return mFile.length()
    }

    /**
     * Runs on the main looper. Integer division truncates, so 1000 of 3000 bytes reports 33. An
     * empty file posts no update, so mTotal is not zero here.
     */
    private inner class ProgressUpdater(private val mUploaded: Long, private val mTotal: Long) :
        Runnable {
        override fun run() {
            mListener.onProgressUpdate((100 * mUploaded / mTotal).toInt())
        }
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.length()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inputStream = FileInputStream(mFile)
        var uploaded: Long = 0

        try {
            var read: Int

            val handler = Handler(Looper.getMainLooper())
            // Progress is posted before each chunk is counted, so the first update is 0 and 100 is
            // never posted. For example, a 4096-byte file reports 0 and then 50.
            while (inputStream.read(buffer).also { read = it } != -1) {
                handler.post(ProgressUpdater(uploaded, fileLength))
                uploaded += read.toLong()
                sink.write(buffer, 0, read)
            }
        } finally {
            inputStream.close()
        }
    }

    private fun getMimeType(path: String): String {
        return UtilsFilePath.getMimeType(path)
    }
}
