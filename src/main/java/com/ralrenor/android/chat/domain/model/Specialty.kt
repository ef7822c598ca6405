/*
 * Selectable subclass that is equal only to other Specialty objects with the same name, and that
 * uses its own parcel layout, name then id, which is the reverse of Selectable's.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class Specialty : Selectable, Parcelable {

    constructor(name: String?, id: Int) : super(id, name) {

    }

    override fun equals(obj: Any?): Boolean {
        return obj is Specialty && name == obj.name
    }

    /**
     * Name-only hash, consistent with this class's name-only equals.
     */
    override fun hashCode(): Int {
        return super.hashCode()
    }

    /**
     * Must stay in step with the Parcel constructor below, which reads name before id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
    }

    protected constructor(`in`: Parcel) {
        name = `in`.readString()
        id = `in`.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Specialty> = object : Parcelable.Creator<Specialty> {
            override fun createFromParcel(`in`: Parcel): Specialty {
                return Specialty(`in`)
            }

            override fun newArray(size: Int): Array<Specialty?> {
                return arrayOfNulls(size)
            }
        }
    }

}
