/*
 * Selectable subclass that adds a list of Degree objects and a main flag, and is identified by id
 * rather than by name.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class University : Selectable, Parcelable {

    var degrees: ArrayList<Degree>? = arrayListOf()
    var isMain: Boolean = false

    constructor() : super()

    constructor(name: String, id: Int) : super(id, name) {

    }

    /**
     * Replaces Selectable's name rule: universities with the same id are equal whatever their
     * names.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is University && obj.id == this.id
    }

    override fun hashCode(): Int {
        // Consistent with equals: depends on id alone.
        return id.hashCode()
    }

    /**
     * Layout is Selectable's id and name, then degrees as a typed array, then isMain as an int;
     * the Parcel constructor reads in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeTypedArray(degrees?.toTypedArray(), 0)
        dest.writeInt(if (isMain) 1 else 0)
    }

    protected constructor(`in`: Parcel) : super(`in`) {
        // A null degrees list is written as a null array, so it comes back as null rather than as
        // an empty list.
        this.degrees = `in`.createTypedArray(Degree.CREATOR)?.toCollection(ArrayList<Degree>()) as ArrayList<Degree>?
        this.isMain = `in`.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<University> = object : Parcelable.Creator<University> {
            override fun createFromParcel(`in`: Parcel): University {
                return University(`in`)
            }

            override fun newArray(size: Int): Array<University?> {
                return arrayOfNulls(size)
            }
        }
    }
}
