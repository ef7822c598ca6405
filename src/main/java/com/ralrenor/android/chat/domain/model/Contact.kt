/*
 * Models a chat contact as a User plus relationship state: friend request status, room id,
 * specialty, and the selected, admin and friend flags. It is Parcelable, so it can be written to
 * and rebuilt from an Android Parcel. Each secondary constructor builds the User with preset
 * presence, avatar or role and sets the flags that form needs. Identity rests on the user's email
 * alone, which both equals and hashCode read.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class Contact : Parcelable {

    var userData: User? = null
    var specialty: Specialty? = null
    var friendRequestStatus: ContactListItem.FriendRequestStatus? = null
    var roomId: String? = null
    var isSelected: Boolean = false
    var isAdmin: Boolean = false
    var isFriend: Boolean = false

    /**
     * The no-argument form leaves roomId null, while each constructor that takes a userId sets it
     * to an empty string.
     */
    constructor() {
        userData = User()
        friendRequestStatus = ContactListItem.FriendRequestStatus.NO_STATUS
    }

    constructor(userId: String?, avatarUrl: String?, name: String?, username: String?, email: String?,
                friendRequestStatus: ContactListItem.FriendRequestStatus?, role: User.UserRole?, isRoleVerified: Boolean, isFriend: Boolean) {

        userData = User(userId, avatarUrl, name, username, email, User.UserPresence.OFFLINE, role, isRoleVerified)
        this.friendRequestStatus = friendRequestStatus
        roomId = ""
        this.isFriend = isFriend
    }

    /**
     * Forces isFriend to true and keeps the given presence, but passes an empty avatar and email
     * and an unverified role.
     */
    constructor(userId: String?, name: String?, username: String?, status: User.UserPresence?, role: User.UserRole?, friendRequestStatus: ContactListItem.FriendRequestStatus?) {
        userData = User(userId, "", name, username, "", status, role, false)
        this.friendRequestStatus = friendRequestStatus
        roomId = ""
        this.isFriend = true
    }

    constructor(userId: String?, name: String?, username: String?, email: String?,
                friendRequestStatus: ContactListItem.FriendRequestStatus?) {
        userData = User(userId, "", name, username, email, User.UserPresence.OFFLINE, User.UserRole.USER, false)
        this.friendRequestStatus = friendRequestStatus
        roomId = ""
        this.isFriend = false
    }

    /**
     * Leaves friendRequestStatus null, whereas the other constructors set it from an argument or
     * to NO_STATUS.
     */
    constructor(userId: String?, firstName: String?, username: String?, email: String?, role: User.UserRole?) {
        userData = User(userId, "", firstName, username, email, User.UserPresence.OFFLINE, role, false)
        roomId = ""
    }

    /**
     * Two contacts match when both have userData and their emails are equal. Two null emails also
     * count as equal, since Kotlin's == treats null == null as true; this agrees with hashCode
     * returning 0 for both.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Contact && userData != null && other.userData != null) {

            userData!!.email == other.userData!!.email
        } else false

    }

    override fun hashCode(): Int {
        return userData?.email?.hashCode() ?: 0
    }

    /**
     * The read order must match writeToParcel exactly.
     */
    protected constructor(`in`: Parcel) {
        userData = `in`.readParcelable<User>(User::class.java.classLoader)
        // writeSerializable stores the enum constant by name, and a null status round-trips as
        // null, hence the nullable cast.
        friendRequestStatus = `in`.readSerializable() as ContactListItem.FriendRequestStatus?
        roomId = `in`.readString()
        // Booleans travel as Ints: writeToParcel stores 1 or 0, and any non-zero value reads back
        // as true.
        isSelected = `in`.readInt() != 0
        isAdmin = `in`.readInt() != 0
        specialty = `in`.readParcelable<Specialty>(Specialty::class.java.classLoader)
        isFriend = `in`.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userData, flags)
        dest.writeSerializable(friendRequestStatus)
        dest.writeString(roomId)
        dest.writeInt((if (isSelected) 1 else 0))
        dest.writeInt((if (isAdmin) 1 else 0))
        dest.writeParcelable(specialty, flags)
        dest.writeInt((if (isFriend) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Contact> = object : Parcelable.Creator<Contact> {
            override fun createFromParcel(`in`: Parcel): Contact {
                return Contact(`in`)
            }

            override fun newArray(size: Int): Array<Contact?> {
                return arrayOfNulls<Contact>(size)
            }
        }
    }
}
