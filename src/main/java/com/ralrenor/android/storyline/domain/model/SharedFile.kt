/*
 * Describes a file shared in a message, with its type and download state, and passes between
 * Android components as a Parcelable. CREATOR rebuilds instances through the parcel constructor,
 * which must read fields in the order writeToParcel writes them. Equality uses messageId when both
 * sides have one, otherwise fileName.
 */
package com.ralrenor.android.storyline.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class SharedFile() : Parcelable {
    companion object {
        const val IMAGE = 0
        const val VIDEO = 1
        /**
         * COMPLETE, ERROR and DOWNLOADING are status codes that reuse the file-type integers
         * (COMPLETE equals IMAGE, DOWNLOADING equals DOC), so a bare value doesn't show which set
         * it belongs to.
         */
        const val COMPLETE = 0
        const val ERROR = 1
        const val DOC = 2
        const val DOWNLOADING = 2
        const val XLS = 3
        const val PDF = 4
        const val PPT = 5
        const val SOUND = 6
        const val OTHER = 7
        @JvmField
        val CREATOR : Parcelable.Creator<SharedFile> = object : Parcelable.Creator<SharedFile> {
            override fun createFromParcel(parcel: Parcel): SharedFile {
                return SharedFile(parcel)
            }

            override fun newArray(size: Int): Array<SharedFile?> {
                return arrayOfNulls<SharedFile>(size)
            }
        }

        /**
         * Limits fileType to the type constants, checked at source level only; the status
         * constants are not included.
         */
        @IntDef(IMAGE, VIDEO, DOC, XLS, PDF, PPT, SOUND, OTHER)
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class FileType
    }

    /**
     * isSelected is not parcelled, so a rebuilt copy starts unselected.
     */
    constructor(parcel: Parcel) : this() {
        fileName = parcel.readString()
        username = parcel.readString()
        name = parcel.readString()
        date = parcel.readString()
        fileUrl = parcel.readString()
        messageId = parcel.readString()
        // The boolean travels as a byte, 1 for true and 0 for false.
        isDownloaded = parcel.readByte().toInt() != 0
        fileType = parcel.readInt()
        fullUrl = parcel.readString()
    }


    var fileName: String? = null
    var username: String? = null
    var name: String? = null
    var date: String? = null
    var fileUrl: String? = null
    var messageId: String? = null
    var isDownloaded = false
    var isSelected = false
    var fileType: @FileType Int = OTHER
    var fullUrl: String? = null


    override fun equals(that: Any?): Boolean {
        if (that is SharedFile) {
            // If either side lacks a messageId, comparison falls back to fileName, so two files
            // with null names count as equal.
            if (that.messageId  != null && messageId != null){
                return that.messageId == messageId
            }
            else
                return that.fileName == fileName
        } else {
            return super.equals(that)
        }
    }

    /**
     * equals matches on messageId or on fileName depending on which values are set, so no field
     * can feed the hash without splitting instances that equals treats as the same.
     */
    override fun hashCode(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(username)
        parcel.writeString(name)
        parcel.writeString(date)
        parcel.writeString(fileUrl)
        parcel.writeString(messageId)
        parcel.writeByte(if (isDownloaded) 1 else 0)
        parcel.writeInt(fileType!!)
        parcel.writeString(fullUrl)
    }


}
