/*
 * Mutable Android user model that travels between components as a Parcelable. Instances are built
 * by the empty or full constructor, or rebuilt by CREATOR from the protected Parcel constructor.
 * writeToParcel and that constructor must handle the same fields in the same order: five strings,
 * two Serializable enums, an int flag, then userStatus.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

open class User : Parcelable {

    var id: String? = null
    var avatarUrl: String? = null
    var name: String? = null
    var username: String? = null
    var email: String? = null
    var userPresence: UserPresence? = null
    var userRole: UserRole? = null
    var isRoleVerified: Boolean = false
    /**
     * Neither public constructor sets this; only direct assignment or a parcel fills it.
     */
    var userStatus: String? = null

    constructor() {
    }

    constructor(
        id: String?,
        avatarUrl: String?,
        name: String?,
        username: String?,
        email: String?,
        status: UserPresence?,
        role: UserRole?,
        isRoleVerified: Boolean,
    ) {
        this.id = id
        this.avatarUrl = avatarUrl
        this.name = name
        this.username = username
        this.email = email
        // The status parameter fills the enum userPresence, not the userStatus string.
        userPresence = status
        userRole = role
        this.isRoleVerified = isRoleVerified
    }

    /**
     * Reads must follow writeToParcel exactly, or every later field is shifted.
     */
    protected constructor(parcel: Parcel) {
        id = parcel.readString()
        avatarUrl = parcel.readString()
        name = parcel.readString()
        username = parcel.readString()
        email = parcel.readString()
        userPresence = parcel.readSerializable() as UserPresence?
        userRole = parcel.readSerializable() as UserRole?
        isRoleVerified = parcel.readInt() != 0
        userStatus = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(avatarUrl)
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(email)
        dest.writeSerializable(userPresence)
        dest.writeSerializable(userRole)
        dest.writeInt(if (isRoleVerified) 1 else 0)
        dest.writeString(userStatus)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {

        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun createFromParcel(`in`: Parcel): User {
                return User(`in`)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class UserPresence {
        ONLINE, BUSY, AWAY, OFFLINE
    }

    enum class UserRole {
        USER, DOCTOR, PS, STUDENT, PATIENT
    }
}
