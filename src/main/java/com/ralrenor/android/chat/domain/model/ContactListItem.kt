/*
 * A Parcelable list row for a contact, built around a UserItem with friend request status, room
 * id, specialty, and admin and friend flags. The constructors choose which of status and roomId
 * get set, and a copy constructor clones an existing item. Equality rests on the user's email, and
 * fields cross a Parcel in one fixed order.
 */
package com.ralrenor.android.chat.domain.model

import android.os.Parcel
import android.os.Parcelable

class ContactListItem : Parcelable {


    /**
     * Has no initializer, so every constructor must assign it; it may still be null.
     */
    var userData: UserItem?
    var friendRequestStatus: FriendRequestStatus? = null
    var roomId: String? = null
    var specialty: Specialty? = null
    var isAdmin: Boolean = false
    var isFriend: Boolean = false

    constructor(userData: UserItem?) {
        this.userData = userData
        this.friendRequestStatus = FriendRequestStatus.NO_STATUS
        this.roomId = ""
    }

    constructor(userData: UserItem?, status: FriendRequestStatus?, roomId: String?) {
        this.userData = userData
        this.friendRequestStatus = status
        this.roomId = roomId
    }

    constructor(userData: UserItem?, roomId: String?) {
        this.userData = userData
        this.friendRequestStatus = FriendRequestStatus.NO_STATUS
        this.roomId = roomId
    }

    /**
     * The copy gets a new UserItem built from the source's data. Each status maps to itself except
     * INVITE and null, which become NO_STATUS; e.g. copying an INVITE item yields NO_STATUS.
     * roomId, specialty, isAdmin and isFriend are not carried over and keep null, null, false and
     * false.
     */
    constructor(contact: ContactListItem) {
        userData = UserItem(contact.userData)
        friendRequestStatus = when (contact.friendRequestStatus) {
            FriendRequestStatus.NO_STATUS -> FriendRequestStatus.NO_STATUS
            FriendRequestStatus.ACCEPTED -> FriendRequestStatus.ACCEPTED
            FriendRequestStatus.CONNECT -> FriendRequestStatus.CONNECT
            FriendRequestStatus.PENDING_RECEIVED -> FriendRequestStatus.PENDING_RECEIVED
            FriendRequestStatus.PENDING_SENT -> FriendRequestStatus.PENDING_SENT
            else -> FriendRequestStatus.NO_STATUS
        }
    }

    override fun equals(other: Any?): Boolean {

        // Both items need userData with a non-null email; otherwise the result is false, so an
        // item without an email matches nothing in equality-based lookups such as List.contains.
        return if (other is ContactListItem && userData != null && other.userData != null && userData!!.email != null && other.userData!!.email != null) {
            userData!!.email == other.userData!!.email
        } else false
    }

    override fun hashCode(): Int {
        // Falls back to the identity hash when there is no email, which fits equals never matching
        // such an item to another.
        return userData?.email?.hashCode() ?: super.hashCode()
    }

    /**
     * Ignores the receiver's fields and returns a fresh item with NO_STATUS and an empty roomId
     * for the given user.
     */
    fun toContactListItem(item: UserItem?): ContactListItem {
        return ContactListItem(item)
    }

    enum class FriendRequestStatus {
        NO_STATUS,
        PENDING_SENT,
        PENDING_RECEIVED,
        CONNECT,
        INVITE,
        ACCEPTED
    }

    /**
     * Reads in writeToParcel's exact order: userData, status, roomId, specialty, isAdmin,
     * isFriend. Contact's order differs and also carries isSelected, so the two classes' parcels
     * cannot be swapped.
     */
    protected constructor(`in`: Parcel) {
        userData = `in`.readParcelable<UserItem>(UserItem::class.java.classLoader)
        friendRequestStatus = `in`.readSerializable() as FriendRequestStatus?
        roomId = `in`.readString()
        specialty = `in`.readParcelable(Specialty::class.java.classLoader)
        isAdmin = `in`.readInt() != 0
        isFriend = `in`.readInt() != 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(userData, flags)
        dest.writeSerializable(friendRequestStatus)
        dest.writeString(roomId)
        dest.writeParcelable(specialty, flags)
        dest.writeInt((if (isAdmin) 1 else 0))
        dest.writeInt((if (isFriend) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ContactListItem> = object : Parcelable.Creator<ContactListItem> {
            override fun createFromParcel(`in`: Parcel): ContactListItem {
                return ContactListItem(`in`)
            }

            override fun newArray(size: Int): Array<ContactListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
