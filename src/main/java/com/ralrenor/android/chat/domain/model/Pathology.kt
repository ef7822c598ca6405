package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Adds no state; equality and the parcel layout come from Selectable, and its own CREATOR reads
 * the parcel back as a Pathology.
 */
class Pathology : Selectable {
    constructor(name: String) : super(name)

    constructor(id: Int, name: String) : super(id, name)

    protected constructor(`in`: Parcel) : super(`in`)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Pathology> = object : Parcelable.Creator<Pathology> {
            override fun createFromParcel(`in`: Parcel): Pathology {
                return Pathology(`in`)
            }

            override fun newArray(size: Int): Array<Pathology?> {
                return arrayOfNulls(size)
            }
        }
    }
}
