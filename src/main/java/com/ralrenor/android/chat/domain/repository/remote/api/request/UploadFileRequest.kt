/*
 * Holds one file upload's Gson-mapped fields together with local progress and status tracking.
 * Callers mark the start with setStartUploading, feed percentages into progressUpload, then report
 * the result through fileUploadedSuccess or fileUploadedError. Each step notifies the optional
 * listener and moves status through UploadStatus, and resetUploading returns it to UNSTARTED.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import java.io.File

class UploadFileRequest(
    @SerializedName("roomId") var roomId: String
) {

    @SerializedName("file")
    var data: File? = null

    @SerializedName("description")
    var description: String? = null

    @SerializedName("filename")
    var filename: String? = null

    @SerializedName("forwarded")
    var forwarded: Boolean? = null

    @SerializedName("mimetype")
    var mimetype: String? = null

    var message: String? = null

    private var onProgressListener: OnProgressListener? = null

    var status = UploadStatus.UNSTARTED

    /**
     * Skipped by Gson and set to -1 until progress arrives. Each assignment goes to the listener,
     * and only exactly 100 moves status to LOADED, so 99 leaves status as it was.
     */
    @Transient
    var progressUpload = -1
        set(value) {
            field = value
            onProgressListener?.progress(value)
            if (value == 100)
                status = UploadStatus.LOADED
        }


    /**
     * Equality and hash use only filename, so requests for different rooms with the same filename
     * count as equal, and two null filenames are equal too.
     */
    override fun equals(other: Any?): Boolean {
        return other is UploadFileRequest && this.filename == other.filename
    }

    override fun hashCode(): Int {
        return filename?.hashCode() ?: 0
    }

    fun setStartUploading() {
        status = UploadStatus.STARTED
    }

    fun setProgressListener(listener: OnProgressListener?) {
        this.onProgressListener = listener
    }

    interface OnProgressListener {
        fun progress(percentage: Int)
        fun successUploaded(data: Boolean)
        fun errorUploaded(error: ResponseError?)
    }

    /**
     * Status becomes ERROR only when a listener is attached; without one, this call changes
     * nothing.
     */
    fun fileUploadedError(error: ResponseError) {
        onProgressListener?.let {
            it.errorUploaded(error)
            status = UploadStatus.ERROR
        }
    }

    /**
     * Likewise, UPLOADED is set only when a listener is attached.
     */
    fun fileUploadedSuccess(success: Boolean) {
        onProgressListener?.let {
            it.successUploaded(success)
            status = UploadStatus.UPLOADED
        }
    }

    fun resetUploading() {
        status = UploadStatus.UNSTARTED
    }

    enum class UploadStatus {
        UNSTARTED, STARTED, LOADED, UPLOADED, ERROR
    }
}
