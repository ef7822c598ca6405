/*
 * Converts between contact shapes: domain users, contacts and profiles, the ContactListItem used
 * in lists, request objects and the Room entities for stored and phone contacts. The singleton
 * instance handles the domain side, while top-level extension functions handle entities and reuse
 * the companion's role parsers. Roles arrive as numeric codes, "ROLE_" strings or enum names
 * depending on the source, and each reader maps unknown values to Role.ALL. Items built here from
 * profiles and contacts start OFFLINE, and toUserPresence maps socket statuses separately.
 */
package com.ralrenor.android.presentation.models.mappers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserResponse
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.presentation.models.MemberGroupItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity

class ContactListItemMapper private constructor() {
    /**
     * Users whose username is null or empty are dropped. For users alice, "" and null, only
     * alice's item is returned, and each kept item gets an empty roomId.
     */
    fun transform(contacts: List<User>): ArrayList<ContactListItem>{
        val returnList = ArrayList<ContactListItem>()
        contacts.forEach outer@{ user ->
            if (user.username.isNullOrEmpty()) return@outer
            returnList.add(transform(user))
        }
        return returnList
    }

    /**
     * True for a contact with a non-empty username whose id differs from the signed-in user's id
     * held by MyApplication.
     */
    private fun isRalreNorUser(contact: Contact): Boolean {
        return contact.userData?.username != null
                && !contact.userData?.username.isNullOrEmpty()
                && contact.userData?.id != MyApplication.appInstance.myUserId
    }

    /**
     * True for a contact known only by a non-empty email, with no user id.
     */
    private fun isNotRalreNorUser(contact: Contact): Boolean {
        return contact.userData?.id == null
                && contact.userData?.email != null
                && !contact.userData?.email.isNullOrEmpty()
    }

    /**
     * The profile's firstName becomes the display name and its roomId is kept; role verification
     * is false when userData is absent.
     */
    fun toContactListItem(profile: ContactProfile): ContactListItem {
        val userItem = UserItem(
            profile.userData?.id,
            profile.userData?.avatarUrl,
            profile.firstName,
            profile.userData?.username,
            profile.userData?.email,
            UserItem.Status.OFFLINE,
            UserItemMapper.getInstance().transform(profile.userData?.userRole),
            profile.userData?.isRoleVerified ?: false
        )

        return ContactListItem(
            userItem,
            profile.roomId
        )
    }

    private fun transform(contact: User): ContactListItem{
        return ContactListItem(
            UserItemMapper.getInstance().transform(contact),
            ""
        )
    }

    /**
     * With receivedOnly, only pending-received requests from users with a username, other than
     * yourself, are kept; otherwise email-only contacts pass as well. A contact with an id but no
     * username, or the signed-in user, is dropped in either mode.
     */
    fun transformContacts(contacts: List<Contact>, receivedOnly: Boolean): ArrayList<ContactListItem> {
        val returnedList = ArrayList<ContactListItem>()
        contacts.forEach {
            if (receivedOnly) {
                if (isRalreNorUser(it) &&
                    it.friendRequestStatus == ContactListItem.FriendRequestStatus.PENDING_RECEIVED) {
                    returnedList.add(transform(it))
                }
            } else {
                if (isNotRalreNorUser(it) || isRalreNorUser (it)) {
                    returnedList.add(transform(it))
                }
            }
        }
        return returnedList
    }

    /**
     * When the name is missing or equals the username, the email is shown instead, after
     * StringUtils.removeEmailCharacters; with no email the name stays null. So name "bob" with
     * username "bob" displays the processed email.
     */
    fun transform(contact: Contact): ContactListItem{
        val userItem = UserItem(
            contact.userData?.id,
            contact.userData?.avatarUrl,
            if (contact.userData?.name == null || contact.userData?.name == contact.userData?.username)
                contact.userData?.email?.let { with(StringUtils) { it.removeEmailCharacters() } }
            else contact.userData?.name,
            contact.userData?.username,
            contact.userData?.email,
            UserItem.Status.OFFLINE,
                UserItemMapper.getInstance().transform(
                    contact.userData?.userRole
                ),
            false
        )
        // The specialty is overwritten only when present, so a null keeps the item's own default.
        return ContactListItem(userItem).apply {
            contact.specialty.takeIf { it != null }?.let { specialty = it }
            isFriend = contact.isFriend
            friendRequestStatus = transform(contact.friendRequestStatus)
        }
    }

    /**
     * Known statuses pass through unchanged, and null becomes INVITE.
     */
    private fun transform(status: ContactListItem.FriendRequestStatus?): ContactListItem.FriendRequestStatus {
        return when (status) {
            ContactListItem.FriendRequestStatus.CONNECT -> ContactListItem.FriendRequestStatus.CONNECT
            ContactListItem.FriendRequestStatus.INVITE -> ContactListItem.FriendRequestStatus.INVITE
            ContactListItem.FriendRequestStatus.PENDING_SENT -> ContactListItem.FriendRequestStatus.PENDING_SENT
            ContactListItem.FriendRequestStatus.PENDING_RECEIVED -> ContactListItem.FriendRequestStatus.PENDING_RECEIVED
            ContactListItem.FriendRequestStatus.NO_STATUS -> ContactListItem.FriendRequestStatus.NO_STATUS
            ContactListItem.FriendRequestStatus.ACCEPTED -> ContactListItem.FriendRequestStatus.ACCEPTED
            else -> ContactListItem.FriendRequestStatus.INVITE
        }
    }

    /**
     * Fields are written through the new Contact's userData with safe calls, so only roomId is set
     * if Contact() starts without userData.
     */
    fun transform(contactListItem: ContactListItem): Contact {
        return Contact().apply {
            userData?.id = contactListItem.userData?.id
            userData?.name = contactListItem.userData?.name
            userData?.username = contactListItem.userData?.username
            userData?.email = contactListItem.userData?.email
            userData?.avatarUrl = contactListItem.userData?.avatarUrl
            roomId = contactListItem.roomId
        }
    }

    /**
     * Performs the same copy as the ContactListItem overload, but reads the member's non-null
     * userData.
     */
    fun transform(memberGroupItem: MemberGroupItem): Contact {
        return Contact().apply {
            userData?.id = memberGroupItem.userData.id
            userData?.name = memberGroupItem.userData.name
            userData?.username = memberGroupItem.userData.username
            userData?.email = memberGroupItem.userData.email
            userData?.avatarUrl = memberGroupItem.userData.avatarUrl
            roomId = memberGroupItem.roomId
        }
    }

    companion object {
        /**
         * Callers outside the class must use this shared instance, because the constructor is
         * private.
         */
        val instance = ContactListItemMapper()

        /**
         * Any status other than ONLINE, BUSY or AWAY is shown as OFFLINE.
         */
        fun toUserPresence(userStatus: UserResponse.UserStatus): UserItem.Status {
            return when (userStatus) {
                UserResponse.UserStatus.ONLINE -> UserItem.Status.AVAILABLE
                UserResponse.UserStatus.BUSY -> UserItem.Status.NOT_AVAILABLE
                UserResponse.UserStatus.AWAY -> UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
                else -> UserItem.Status.OFFLINE
            }
        }

        /**
         * Reads the numeric role codes stored in ContactEntity.role; null or any code outside 1 to
         * 4 gives ALL.
         */
        fun toUserRole(roleCode: Int?): UserItem.Role {
            return when (roleCode) {
                1 -> UserItem.Role.DOCTOR
                2 -> UserItem.Role.HEALTHCARE_PROF
                3 -> UserItem.Role.STUDENT
                4 -> UserItem.Role.PATIENT
                else -> UserItem.Role.ALL
            }
        }

        /**
         * Serves as the fallback for role strings that are not enum names, used by
         * PhoneContactEntity.toContactListItem; null or unmatched strings give ALL.
         */
        fun toUserRole(stringRole: String?): UserItem.Role {
            return when (stringRole) {
                "ROLE_MEDIC" -> UserItem.Role.DOCTOR
                "ROLE_HEALTHCARE" -> UserItem.Role.HEALTHCARE_PROF
                "ROLE_STUDENT" -> UserItem.Role.STUDENT
                "ROLE_PATIENT" -> UserItem.Role.PATIENT
                else -> UserItem.Role.ALL
            }
        }
    }
}

/**
 * Drops items with a blank or missing username and sorts the rest by username in case-sensitive
 * String order, so "Zed" comes before "amy".
 */
fun List<ContactEntity>.toContactList(): List<ContactListItem> {
    return this.map { it.toContactListItem() }.filter {
        !it.userData?.username.isNullOrBlank()
    }.sortedWith(Comparator { o1, o2 ->
        compareValues(o1.userData?.username, o2.userData?.username)
    })
}


/**
 * Starts from an item that holds only userId and copies each non-null field, so null entity fields
 * leave the UserItem defaults in place.
 */
fun ContactEntity.toContactListItem(): ContactListItem {
    val contactItem = ContactListItem(UserItem(this.userId))
    this.username?.let {
        contactItem.userData?.username = it
    }
    this.email?.let {
        contactItem.userData?.email = it
    }
    this.role?.let {
        // The stored role is a numeric string, which is parsed and then mapped through the
        // companion's code table.
        contactItem.userData?.userRole = ContactListItemMapper.toUserRole(it.toInt())
    }
    contactItem.userData?.apply { isRoleVerified = this@toContactListItem.verified }

    this.name?.let {
        contactItem.userData?.name = it
    }
    return contactItem
}

/**
 * The email is always copied, null included, while the name is copied only when present.
 */
fun PhoneContactEntity.toContactRequest(): ContactRequest {
    val contact = ContactRequest()
    contact.email = this.email
    name?.let { contact.name = it }
    return contact
}

/**
 * A missing email becomes an empty string, and the role is stored by enum name, which
 * PhoneContactEntity.toContactListItem tries first when reading it back.
 */
fun ContactListItem.toPhoneContactEntity(): PhoneContactEntity {
    val phoneContact = PhoneContactEntity(
        userData?.email ?: "", userData?.name,
        true, userData?.id, userData?.username,
        true
    )
    userData?.userRole?.let {
        phoneContact.role = it.name
    }
    return phoneContact
}

fun List<PhoneContactEntity>.toPhoneContactList(): List<ContactListItem> {
    // Removes the signed-in user's own entry by id.
    return this.map { it.toContactListItem() }.filter { it.userData?.id != MyApplication.appInstance.myUserId }

}

fun List<ContactListItem>.toPhoneContactEntity(): List<PhoneContactEntity> {
    return this.map { it.toPhoneContactEntity() }
}

fun PhoneContactEntity.toContactListItem(): ContactListItem {
    val contactItem = ContactListItem(UserItem(this.userId))
    this.username?.let {
        contactItem.userData?.username = it
    }
    contactItem.userData?.email = this.email
    this.role?.let {
        // Tries the enum name written by toPhoneContactEntity first, then falls back to toUserRole
        // for "ROLE_" strings, so both "DOCTOR" and "ROLE_MEDIC" give DOCTOR.
        contactItem.userData?.userRole = UserItem.Role.values().firstOrNull { role -> role.name == it }
            ?: ContactListItemMapper.toUserRole(it)
    }
    contactItem.userData?.apply { isRoleVerified = this@toContactListItem.roleVerified }
    this.name?.let {
        contactItem.userData?.name = it
    }
    return contactItem
}
