/*
 * Holds a person's clinical profile and lets it cross process or component boundaries as a
 * Parcelable. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them: birthdate, sex, weight, height, bloodType, additionalInfo. Any reordering shifts every
 * later read.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class ClinicalInfo : Parcelable {



    var pathologies: ArrayList<Pathology> = ArrayList()
    var drugs: ArrayList<Drug> = ArrayList()
    var allergies: ArrayList<Allergy> = ArrayList()
    var birthdate: String? = null
    var sex: String? = null
    var weight: Double? = null
    var height: Double? = null
    var bloodType: String? = null
    var additionalInfo: String?= null



    constructor()



    // The lists are not part of the parcel; only the scalar fields are restored.
    protected constructor(`in`: Parcel) {
        birthdate = `in`.readString()
        sex    = `in`.readString()

        // A marker byte comes before each nullable Double. 0 means null and no double follows; any
        // other value means a double follows. For example, weight 72.5 travels as byte 1 then
        // 72.5.
        weight = if (`in`.readByte().toInt() == 0) null else `in`.readDouble()

        height = if (`in`.readByte().toInt() == 0) null else `in`.readDouble()


        bloodType = `in`.readString();
        additionalInfo = `in`.readString();
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(birthdate)
        dest.writeString(sex)
        // This writes the marker byte that the constructor's readByte check expects.
        if (weight == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeDouble(weight!!)
        }

        if (height == null) {
            dest.writeByte(0.toByte())
        } else {
            dest.writeByte(1.toByte())
            dest.writeDouble(height!!)
        }
        dest.writeString(bloodType);
        dest.writeString(additionalInfo);
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClinicalInfo> = object : Parcelable.Creator<ClinicalInfo> {
            override fun createFromParcel(`in`: Parcel): ClinicalInfo {
                return ClinicalInfo(`in`)
            }

            override fun newArray(size: Int): Array<ClinicalInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
