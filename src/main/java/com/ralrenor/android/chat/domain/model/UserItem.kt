/*
 * Parcelable user model with its own Status and Role enums, separate from those in User. The
 * secondary constructors fill unset text with empty strings, but their default roles differ:
 * DOCTOR for the empty and (id, status) forms, and ALL for the id-only form. The copy constructor
 * takes each field from another item. A null source gives null fields and a false flag. The parcel
 * order is id, name, username, avatarUrl, email, which differs from the parameter order.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class UserItem(
    var id: String?,
    var avatarUrl: String?,
    var name: String?,
    var username: String?,
    var email: String?,
    var userStatus: Status?,
    var userRole: Role?,
    var isRoleVerified: Boolean,
) :
    Parcelable {
    /**
     * Every string is empty, the status is OFFLINE and the role is DOCTOR.
     */
    constructor() : this(
        id = "",
        avatarUrl = "",
        name = "",
        username = "",
        email = "",
        userStatus = Status.OFFLINE,
        userRole = Role.DOCTOR,
        isRoleVerified = false,
    )

    /**
     * Unlike the other defaults, the role here is ALL.
     */
    constructor(userId: String?) : this(
        id = userId,
        userStatus = Status.OFFLINE,
        avatarUrl = "",
        name = "",
        username = "",
        email = "",
        userRole = Role.ALL,
        isRoleVerified = false,
    )

    /**
     * The status is passed through unchanged, so it may be null.
     */
    constructor(userId: String?, userStatus: Status?) : this(
        id = userId,
        userStatus = userStatus,
        avatarUrl = "",
        name = "",
        username = "",
        email = "",
        userRole = Role.DOCTOR,
        isRoleVerified = false,
    )

    /**
     * Same effect as assigning userRole directly.
     */
    fun setRole(role: Role?) {
        userRole = role
    }

    /**
     * Same effect as assigning id directly.
     */
    fun setUserId(userId: String?) {
        id = userId
    }

    // Copy constructor
    constructor(userData: UserItem?) : this(
        id = userData?.id,
        avatarUrl = userData?.avatarUrl,
        name = userData?.name,
        username = userData?.username,
        email = userData?.email,
        userStatus = userData?.userStatus,
        userRole = userData?.userRole,
        isRoleVerified = userData?.isRoleVerified ?: false,
    )

    /**
     * Kotlin evaluates named arguments in the order written, so the parcel is read as id, name,
     * username, avatarUrl, email, matching writeToParcel.
     */
    protected constructor(parcel: Parcel) : this(
        id = parcel.readString(),
        name = parcel.readString(),
        username = parcel.readString(),
        avatarUrl = parcel.readString(),
        email = parcel.readString(),
        userStatus = parcel.readSerializable() as Status?,
        userRole = parcel.readSerializable() as Role?,
        isRoleVerified = parcel.readInt() != 0,
    )

    /**
     * This order must match the protected Parcel constructor above.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(username)
        dest.writeString(avatarUrl)
        dest.writeString(email)
        dest.writeSerializable(userStatus)
        dest.writeSerializable(userRole)
        // Any nonzero value reads back as true.
        dest.writeInt(if (isRoleVerified) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    enum class Status {
        AVAILABLE,
        NOT_AVAILABLE,
        NOT_AVAILABLE_FOR_PATIENT,
        OFFLINE,
    }

    enum class Role {
        DOCTOR,
        HEALTHCARE_PROF,
        STUDENT,
        PATIENT,
        ALL,
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserItem> =
            object : Parcelable.Creator<UserItem> {
                override fun createFromParcel(`in`: Parcel): UserItem {
                    return UserItem(`in`)
                }

                override fun newArray(size: Int): Array<UserItem?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
