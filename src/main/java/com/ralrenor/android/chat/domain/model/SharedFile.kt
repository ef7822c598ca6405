/*
 * Describes a shared file, with download and selection flags, that can be passed through a Parcel.
 * Two instances match by messageId when both have one, otherwise by fileName, and hashCode returns
 * a constant so hash collections still agree with that rule. The companion holds two separate
 * groups of int codes, download states and the file types listed in FileType.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef

class SharedFile : Parcelable {
    var fileName: String? = null
    var username: String? = null
    var name: String? = null
    var date: String? = null
    /**
     * Starts as OTHER; the no-argument constructor sets the same value, and the Parcel constructor
     * restores whatever value was written.
     */
    var fileType = OTHER

    var fileUrl: String? = null
    var messageId: String? = null
    var isDownloaded: Boolean = false
    var isSelected: Boolean = false
    var fullUrl: String? = null

    constructor() {
        fileType = OTHER
    }

    /**
     * Example: one side with messageId m1 and the other with a null messageId, both named a.pdf,
     * compare by fileName and are equal; a null or any other type falls to Any.equals and is
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if( other is SharedFile){
            val sharedFile = (other as SharedFile?)
            sharedFile?.let {
                val messageId = (other as SharedFile?)!!.messageId
                val thisMessageId = this.messageId
                if (messageId != null && thisMessageId != null)
                    return messageId == thisMessageId
                else return it.fileName == this.fileName
            }
        }
        return super.equals(other)
    }

    /**
     * equals matches on messageId or on fileName depending on which values are set, so no field
     * can feed the hash without splitting instances that equals treats as the same.
     */
    override fun hashCode(): Int {
        return 0
    }

    /**
     * Field order must match the Parcel constructor exactly; isSelected is not written, so a copy
     * read back from a parcel starts unselected.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.fileName)
        dest.writeString(this.username)
        dest.writeString(this.name)
        dest.writeString(this.date)
        dest.writeString(this.fileUrl)
        dest.writeString(this.messageId)
        dest.writeByte((if (this.isDownloaded) 1 else 0).toByte())
        dest.writeInt(this.fileType!!)
        dest.writeString(this.fullUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(`in`: Parcel) {
        this.fileName = `in`.readString()
        this.username = `in`.readString()
        this.name = `in`.readString()
        this.date = `in`.readString()
        this.fileUrl = `in`.readString()
        this.messageId = `in`.readString()
        this.isDownloaded = `in`.readByte().toInt() != 0
        this.fileType = `in`.readInt()
        this.fullUrl = `in`.readString()
    }

    companion object {
        /**
         * Download status codes; they share the values 0 to 2 with the file type codes, so the two
         * groups must not be mixed.
         */
        const val COMPLETE = 0
        const val ERROR = 1
        const val OTHER = 7
        const val DOWNLOADING = 2

        const val IMAGE = 0
        const val VIDEO = 1
        const val DOC = 2
        const val XLS = 3
        const val PDF = 4
        const val PPT = 5
        const val SOUND = 6

        @IntDef(IMAGE, VIDEO, DOC, XLS, PDF, PPT, SOUND, OTHER)
        @Retention(AnnotationRetention.SOURCE)
        @Target(AnnotationTarget.TYPE)
        annotation class FileType

        @JvmField
        val CREATOR: Parcelable.Creator<SharedFile> = object : Parcelable.Creator<SharedFile> {
            override fun createFromParcel(`in`: Parcel): SharedFile {
                return SharedFile(`in`)
            }

            override fun newArray(size: Int): Array<SharedFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
