package com.ralrenor.android.presentation.models.mappers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.data.room.entities.PhoneContactEntity

/**
 * Contacts with a null or blank username are dropped. The rest are sorted by username with
 * case-sensitive string order, so "Zed" comes before "amy".
 */
fun List<ContactEntity>.toContactList(): List<ContactListItem> {
    return this.map { it.toContactListItem() }.filter {
        !it.userData?.username.isNullOrBlank()
    }.sortedWith(Comparator { o1, o2 ->
        compareValues(o1.userData?.username, o2.userData?.username)
    })
}


/**
 * A null field on the entity leaves the UserItem default in place rather than overwriting it with
 * null.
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
        // The role is stored as a string and parsed with toInt(), so a non-numeric value throws
        // NumberFormatException.
        contactItem.userData?.userRole = ContactListItemMapper.toUserRole(it.toInt())
    }
    contactItem.userData?.apply { roleVerified = this@toContactListItem.verified }

    this.name?.let {
        contactItem.userData?.name = it
    }
    return contactItem
}

fun PhoneContactEntity.toContactRequest(): ContactRequest {
    val contact = ContactRequest()
    contact.email = this.email
    name?.let { contact.name = it }
    return contact
}

/**
 * A missing email becomes an empty string. Both boolean flags are always true here.
 */
fun ContactListItem.toPhoneContactEntity(): PhoneContactEntity {
    val device = PhoneContactEntity(
        userData?.email ?: "", userData?.name,
        true, userData?.id, userData?.username,
        true
    )
    userData?.userRole?.let {
        device.role = it.name
    }
    return device
}

fun List<PhoneContactEntity>.toPhoneContactList(): List<ContactListItem> {
    // The signed-in user is filtered out by comparing ids with myUserId.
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
    // Unlike the ContactEntity mapping, email is copied even when it is null.
    contactItem.userData?.email = this.email
    this.role?.let {
        contactItem.userData?.userRole = ContactListItemMapper.toUserRole(it)
    }
    contactItem.userData?.apply { roleVerified = this@toContactListItem.roleVerified }
    this.name?.let {
        contactItem.userData?.name = it
    }
    return contactItem
}
