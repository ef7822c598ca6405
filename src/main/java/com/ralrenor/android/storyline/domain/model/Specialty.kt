/*
 * Carries a specialty's numeric id, its name and two slug strings, and lets Android pass it
 * through a Parcel.
 */
package com.ralrenor.android.storyline.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Specialty(
    var id: Int,
    var name: String,
    var slug: String,
    var slugNewsSeo: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. A null string in the
     * parcel throws here because of the non-null assertions.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(slug)
        parcel.writeString(slugNewsSeo)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Specialty> {
        override fun createFromParcel(parcel: Parcel): Specialty {
            return Specialty(parcel)
        }

        override fun newArray(size: Int): Array<Specialty?> {
            return arrayOfNulls(size)
        }
    }
}
