/*
 * Holds an anatomy entry that can nest child entries of the same type and can be passed between
 * Android components as a Parcelable. The parcel constructor reads fields in the same order that
 * writeToParcel writes them. The subcategory list is rebuilt recursively through CREATOR.
 */
package com.ralrenor.android.domain.models

import android.os.Parcel
import android.os.Parcelable

data class Anatomy(
    val img: String?,
    val slag: String?,
    val title: String?,
    val titleEs: String?,
    val widgetId: String?,
    var subcategories: ArrayList<Anatomy>?=null
) : Parcelable {

    /**
     * Shorter form for entries that have only an image, a title and children. slag, titleEs and
     * widgetId are left null.
     */
    constructor(image: String?, title: String?, anatomies: ArrayList<Anatomy>?) : this(image, null, title, null, null, anatomies)

    /**
     * Reads five strings and then the typed list, in the order writeToParcel uses. Any mismatch
     * would shift every following field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(img)
        parcel.writeString(slag)
        parcel.writeString(title)
        parcel.writeString(titleEs)
        parcel.writeString(widgetId)
        // A null subcategories list is written so that createTypedArrayList reads it back as null.
        parcel.writeTypedList(subcategories)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Anatomy> {
        override fun createFromParcel(parcel: Parcel): Anatomy {
            return Anatomy(parcel)
        }

        override fun newArray(size: Int): Array<Anatomy?> {
            return arrayOfNulls(size)
        }
    }
}
