/*
 * Extension functions turning contact-related API and websocket responses into domain models and
 * Room entities. Friend-request status goes through ContactParser.instance, while roles,
 * specialties and medical centers are delegated to UserParser and MyProfileParser. Each list
 * variant maps element by element, and only the friend list also drops entries.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.FriendResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.PendingContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.CheckPhoneContactResponse
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity

/**
 * When blocked is true both flags are carried; for false or null only blockedBy is passed and
 * blocked keeps the constructor default.
 */
fun CheckBlockedUserResponse.toCheckBlockedContact(): CheckBlockedContact {
    return when (this.blocked) {
        true -> CheckBlockedContact(blocked = blocked, blockedBy = blockedBy)
        else -> CheckBlockedContact(blockedBy = blockedBy)
    }
}

/**
 * sentFrom must be non-null or the assertion throws; it decides PENDING_SENT versus
 * PENDING_RECEIVED.
 */
fun PendingContactResponse.toContact(): Contact {
    return Contact(
        userId = this.userId,
        name = this.name,
        username = this.username,
        email = this.email,
        friendRequestStatus = ContactParser.instance.transform(
            this.status,
            this.sentFrom!!
        )
    )
}

/**
 * A missing userId is stored as an empty string and the role as its enum ordinal.
 */
fun FriendResponse.toContactEntity(): ContactEntity {
    val contactEntity = ContactEntity(
        userId = this.userId ?: "",
        username = this.username,
        email = this.email,
        role = this.role?.ordinal,
        verified = this.isRoleVerified
    )
    // Builds "first last" when both parts exist, for example "Ana" and "Ruiz" give "Ana Ruiz", and
    // just the first name when the last is missing.
    this.firstname?.let { first ->
        contactEntity.name = first
        this.lastname?.let { last ->
            contactEntity.name = "${contactEntity.name} $last"
        }
    }
    // A missing or blank built name falls back to the response's name, if it has one.
    if (contactEntity.name == null || contactEntity.name!!.trim().isEmpty()) {
        this.name?.let { name ->
            contactEntity.name = name
        }
    }
    return contactEntity
}

/**
 * Mapping runs first, then entities with a null or empty username are removed.
 */
fun List<FriendResponse>.toContactEntityList(): List<ContactEntity> {
    return this.map {
        it.toContactEntity()
    }.filter {
        !it.username.isNullOrEmpty()
    }
}


fun List<PendingContactResponse>.toContactList(): List<Contact> {
    return this.map {
        it.toContact()
    }
}

/**
 * userData fields are written through safe calls, so they are skipped if the new profile's
 * userData is null.
 */
fun ContactProfileResponse.toContactProfile(): ContactProfile {
    val contact = ContactProfile()
    this.blocked?.let {
        contact.blocked = it.blocked
    }
    contact.userData?.username = this.username
    contact.userData?.avatarUrl = this.imageAvatar
    contact.userData?.name = this.name
    contact.country = this.country
    contact.userData?.email = this.email
    contact.medicalCenters =
        MyProfileParser.getInstance().toMedicalCenters(this.medicalCenters)
    contact.userData?.userRole =
        UserParser.getInstance().toUserRole(this.role)
    contact.status = this.status
    contact.specialty = MyProfileParser.getInstance().toSpecialty(this.specialty)
    contact.extraSpecialties =
        MyProfileParser.getInstance().getSpecialties(this.extraSpecialties)
    contact.userData?.isRoleVerified = this.isVerified
    contact.userData?.id = this.id
    contact.firstName = this.firstName
    contact.lastName = this.lastName
    contact.friendRequestStatus = ContactListItem.FriendRequestStatus.NO_STATUS
    // Status stays NO_STATUS unless both isFriend and its status are present; a missing sender is
    // passed as an empty string.
    this.isFriend?.let {
        it.status?.let { status ->
            contact.friendRequestStatus =
                ContactParser.instance.transform(status, this.isFriend?.sentFrom ?: "")
        }
    }
    contact.reduced = this.isReduced
    return contact
}

/**
 * A missing email is stored as an empty string; the role is stored by enum name and only when
 * present.
 */
fun CheckPhoneContactResponse.toPhoneContactEntity(): PhoneContactEntity {
    val phoneContactEntity = PhoneContactEntity(
        email = this.email ?: "",
        name = this.name,
        exist = this.exists,
        userId = this.userId,
        username = this.username,
        roleVerified = this.isRoleVerified
    )
    this.userRole?.let {
        phoneContactEntity.role = it.name
    }
    return phoneContactEntity
}

fun List<CheckPhoneContactResponse>.toPhoneContactEntityList(): List<PhoneContactEntity> {
    return this.map { it.toPhoneContactEntity() }.toList()
}
