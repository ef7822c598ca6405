/*
 * Named item that can be passed through a Parcel and whose identity is its name: equals and
 * hashCode use name alone, while the parcel carries id then name. Subclasses that call this
 * class's write and read first keep that layout as the start of their own.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

open class Selectable : Parcelable {

    @JvmField
    var name: String? = ""
    @JvmField
    var id: Int = 0

    // Public no-argument constructor needed because there are others constructors
    constructor() {} // do nothing

    constructor(name: String?) {
        this.name = name
    }

    constructor(id: Int, name: String?) {
        this.id = id
        this.name = name
    }

    /**
     * Items with different ids but the same name are equal, and two items with null names are
     * equal too.
     */
    override fun equals(obj: Any?): Boolean {
        return obj is Selectable && this.name == obj.name
    }

    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeString(this.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads in exactly the order writeToParcel writes, id then name.
     */
    protected constructor(`in`: Parcel) {
        this.id = `in`.readInt()
        this.name = `in`.readString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Selectable> = object : Parcelable.Creator<Selectable> {
            override fun createFromParcel(`in`: Parcel): Selectable {
                return Selectable(`in`)
            }

            override fun newArray(size: Int): Array<Selectable?> {
                return arrayOfNulls(size)
            }
        }
    }
}
