/*
 * Holds a contact's user record, name, location, relationship flags and professional details, and
 * flattens them into an Android Parcel so the object can pass between components. writeToParcel
 * and the Parcel constructor must handle the fields in the same sequence, because a Parcel stores
 * no field names and each read takes the next value written. CREATOR is what Android calls to
 * rebuild an instance through that constructor. The no-argument constructor gives an empty profile
 * with a new User and NO_STATUS.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class ContactProfile() : Parcelable {
    var userData: User? = User()
    var friendRequestStatus: ContactListItem.FriendRequestStatus = ContactListItem.FriendRequestStatus.NO_STATUS
    var roomId: String? = null; var firstName: String? = null; var lastName: String? = null
    var status: String? = null; var country: String? = null; var province: String? = null
    /**
     * Each flag travels as one byte, written as 1 or 0, and is read back as true for any nonzero
     * value.
     */
    var silenced: Boolean = false; var blocked: Boolean = false; var reduced: Boolean = false
    /**
     * These lists may stay null: a null typed list is written as a count of -1 and read back as
     * null, not as an empty list.
     */
    var medicalCenters: ArrayList<MedicalCenter>? = null
    var universities: ArrayList<University>? = null
    var clinicalInfo: ClinicalInfo? = null
    var specialty: Specialty? = null
    var extraSpecialties: ArrayList<Specialty>? = null
    var sentFrom: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the wire format. Reordering or inserting a write without the
     * same change in the Parcel constructor shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userData, flags)
        dest.writeString(roomId)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(status)
        dest.writeString(country)
        dest.writeString(province)
        dest.writeSerializable(friendRequestStatus)
        dest.writeByte((if (silenced) 1 else 0).toByte())
        dest.writeByte((if (blocked) 1 else 0).toByte())
        dest.writeByte((if (reduced) 1 else 0).toByte())
        dest.writeTypedList(medicalCenters)
        dest.writeTypedList(universities)
        dest.writeParcelable(clinicalInfo, flags)
        dest.writeParcelable(specialty, flags)
        dest.writeTypedList(extraSpecialties)
        dest.writeString(sentFrom)
    }

    protected constructor(`in`: Parcel) : this() {
        userData = `in`.readParcelable(User::class.java.classLoader)
        roomId = `in`.readString()
        firstName = `in`.readString()
        lastName = `in`.readString()
        status = `in`.readString()
        country = `in`.readString()
        province = `in`.readString()
        // The status is written with writeSerializable, so FriendRequestStatus must be
        // Serializable. A null in the parcel makes requireNonNull throw NullPointerException
        // before the cast.
        val readSerializable = `in`.readSerializable()
        Objects.requireNonNull(
            readSerializable,
            "null cannot be cast to non-null type com.ralrenor.android.chat.domain.model.ContactListItem.FriendRequestStatus"
        )
        friendRequestStatus = readSerializable as ContactListItem.FriendRequestStatus
        silenced = `in`.readByte().toInt() != 0
        blocked = `in`.readByte().toInt() != 0
        reduced = `in`.readByte().toInt() != 0
        medicalCenters = `in`.createTypedArrayList(MedicalCenter.CREATOR)
        universities = `in`.createTypedArrayList(University.CREATOR)
        clinicalInfo = `in`.readParcelable(ClinicalInfo::class.java.classLoader)
        specialty = `in`.readParcelable(Specialty::class.java.classLoader)
        extraSpecialties = `in`.createTypedArrayList(Specialty.CREATOR)
        sentFrom = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactProfile> =
            object : Parcelable.Creator<ContactProfile> {
                override fun createFromParcel(`in`: Parcel): ContactProfile {
                    return ContactProfile(`in`)
                }

                override fun newArray(size: Int): Array<ContactProfile?> {
                    return arrayOfNulls<ContactProfile>(size)
                }
            }
    }
}
