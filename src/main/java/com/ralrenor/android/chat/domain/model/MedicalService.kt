/*
 * Parcelable service identified by its inherited name; only that name goes into the parcel, so no
 * other state survives a round trip.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class MedicalService(name: String) : Selectable(name), Parcelable {

    override fun equals(other: Any?): Boolean {
        return other is MedicalService && this.name == other.name
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.name)
    }

    override fun describeContents() = 0

    /**
     * The primary constructor needs a name, so an empty one is passed and then replaced by the
     * string read from the parcel, which may be null.
     */
    protected constructor(`in`: Parcel) : this("") {
        this.name = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalService> = object : Parcelable.Creator<MedicalService> {
            override fun createFromParcel(`in`: Parcel): MedicalService {
                return MedicalService(`in`)
            }

            override fun newArray(size: Int): Array<MedicalService?> {
                return arrayOfNulls(size)
            }
        }
    }
}
