/*
 * Parcelable medical center that owns a list of services and a main flag, with equality and
 * hashing by the inherited name alone. The parcel holds services, then the main flag, then the
 * name, and the protected constructor reads them back in that same order, so both sides must
 * change together.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class MedicalCenter() : Selectable(), Parcelable {

    var services: ArrayList<MedicalService>? = arrayListOf()
    var isMain = false

    /**
     * Centers with the same name are equal even when their services or main flag differ.
     */
    override fun equals(other: Any?): Boolean {
        return other is MedicalCenter && other.name == this.name
    }

    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeTypedList(this.services)
        dest.writeByte(if(this.isMain) 1.toByte() else 0.toByte())
        dest.writeString(this.name)
    }

    override fun describeContents() = 0

    /**
     * A null services list written by writeTypedList comes back as null from createTypedArrayList.
     */
    protected constructor(`in`: Parcel) : this() {
        this.services = `in`.createTypedArrayList(MedicalService.CREATOR)
        this.isMain = `in`.readByte() != 0.toByte()
        this.name = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalCenter> = object : Parcelable.Creator<MedicalCenter> {
            override fun createFromParcel(`in`: Parcel): MedicalCenter {
                return MedicalCenter(`in`)
            }

            override fun newArray(size: Int): Array<MedicalCenter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
