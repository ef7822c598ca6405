/*
 * A named Selectable whose equality and Parcel form depend only on its name.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class Degree : Selectable, Parcelable {

    constructor(name: String) : super(name)

    /**
     * Any two Degrees with the same name are equal, including two with a null name.
     */
    override fun equals(other: Any?): Boolean {
        return other is Degree && name == other.name
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only name is written. Any other Selectable state comes back as the no-argument super
     * constructor leaves it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    protected constructor(parcel: Parcel) : super() {
        name = parcel.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Degree> = object : Parcelable.Creator<Degree> {
            override fun createFromParcel(parcel: Parcel): Degree {
                return Degree(parcel)
            }

            override fun newArray(size: Int): Array<Degree?> {
                return arrayOfNulls(size)
            }
        }
    }
}
