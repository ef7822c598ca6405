/*
 * Converts several server response shapes (contact lists, user search results, phone-contact
 * checks, suggestions and profiles) into Contact objects, and maps raw status values into presence
 * and friend-request enums. The public list methods walk their input and hand each element to a
 * private per-item overload of transform, so the overload is picked by the element's type. The
 * only outside state read is the current user's id on MyApplication.appInstance, which decides
 * whether a pending request was sent or received and which search result is the user themself.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.CheckPhoneContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SearchRalreNorUserResponse
import com.ralrenor.android.data.models.responseModels.contacts.ContactListResponse
import com.ralrenor.android.data.models.responseModels.contacts.ContactResponse

class ContactParser {
    companion object {
        /**
         * One shared parser; the class holds no fields, so callers elsewhere can use this instance
         * without any setup.
         */
        val instance: ContactParser = ContactParser()
    }

    /**
     * Keeps input order; each suggestion becomes a CONNECT, non-friend contact, and an empty list
     * gives an empty list.
     */
    fun suggestionListToContactList(data: List<SuggestionResponse>): ArrayList<Contact> {
        return ArrayList(data.map { transform(it) })
    }


    /**
     * Keeps every user with no filtering, so the result has the same size as users.
     */
    fun transform(contactsResponse: ContactListResponse): ArrayList<Contact> {
        val contactList = ArrayList<Contact>()
        for (i in contactsResponse.users.indices) {
            contactList.add(transform(contactsResponse.users[i]))
        }
        return contactList
    }

    /**
     * An entry with isFriend set is kept whatever its value; otherwise it is kept only if
     * friendStatus.friends is non-null and the entry is not the current user; entries with neither
     * field are dropped. For example, isFriend=false is kept, while isFriend=null with
     * friendStatus.friends=null is dropped.
     */
    fun transformWithoutFriends(searchRalreNorUserResponse: ArrayList<SearchRalreNorUserResponse>): ArrayList<Contact> {
        val contactList = ArrayList<Contact>()
        for (i in searchRalreNorUserResponse.indices) {
            val response = searchRalreNorUserResponse[i]
            if (response.isFriend != null){
                contactList.add(transform(searchRalreNorUserResponse[i]))
            }else if (response.friendStatus != null){
                if (response.friendStatus?.friends != null) {
                    // Skip the current user
                    if (searchRalreNorUserResponse[i].userId != MyApplication.appInstance.myUserId) {
                        contactList.add(transform(searchRalreNorUserResponse[i]))
                    }
                }
            }
        }
        return contactList
    }

    /**
     * Leaves out the entry whose id equals userId; if no id matches, the result equals the
     * one-argument overload.
     */
    fun transform(userId: String, contactsResponse: ContactListResponse): ArrayList<Contact> {
        val contactList = ArrayList<Contact>()
        for (i in contactsResponse.users.indices) {
            if (contactsResponse.users[i].id != userId) {
                contactList.add(transform(contactsResponse.users[i]))
            }
        }
        return contactList
    }

    /**
     * Role and friend-request status are fixed to DOCTOR and NO_STATUS here, whatever the response
     * holds; only presence comes from the data.
     */
    private fun transform(contactResponse: ContactResponse): Contact {
        return Contact(
            userId = contactResponse.id,
            name = contactResponse.name,
            username = contactResponse.username,
            status = transform(contactResponse.status),
            role = User.UserRole.DOCTOR,
            friendRequestStatus = ContactListItem.FriendRequestStatus.NO_STATUS
        )
    }

    /**
     * Any status outside the four listed falls back to OFFLINE.
     */
    private fun transform(status: ContactResponse.ContactStatus): User.UserPresence {
        return when (status) {
            ContactResponse.ContactStatus.offline -> User.UserPresence.OFFLINE
            ContactResponse.ContactStatus.online -> User.UserPresence.ONLINE
            ContactResponse.ContactStatus.`away` -> User.UserPresence.AWAY
            ContactResponse.ContactStatus.`busy` -> User.UserPresence.BUSY
            else -> User.UserPresence.OFFLINE
        }
    }

    /**
     * Avatar is left empty and isFriend false; the request status comes from exists through the
     * Boolean overload below.
     */
    private fun transform(checkPhoneContactResponse: CheckPhoneContactResponse): Contact {
        return Contact(
            userId = checkPhoneContactResponse.userId,
            avatarUrl = "",
            name = checkPhoneContactResponse.name,
            username = checkPhoneContactResponse.username,
            email = checkPhoneContactResponse.email,
            friendRequestStatus = transform(checkPhoneContactResponse.exists),
            role = UserParser.getInstance()
                .transform(checkPhoneContactResponse.userRole),
            isRoleVerified = checkPhoneContactResponse.isRoleVerified,
            isFriend = false
        )
    }

    /**
     * true yields CONNECT and false yields INVITE.
     */
    fun transform(exists: Boolean): ContactListItem.FriendRequestStatus {
        return when (exists) {
            true -> ContactListItem.FriendRequestStatus.CONNECT
            false -> ContactListItem.FriendRequestStatus.INVITE
        }
    }

    /**
     * Fields are read through userData with safe calls, so a profile with no userData gives a
     * contact with null id, username, email and role; only firstName is copied, not the display
     * name.
     */
    fun transform(contactProfile: ContactProfile): Contact {
        return Contact(
            userId = contactProfile.userData?.id,
            firstName = contactProfile.firstName,
            username = contactProfile.userData?.username,
            email = contactProfile.userData?.email,
            role = contactProfile.userData?.userRole,
        )
    }

    /**
     * ACCEPTED maps straight across; PENDING splits on who sent it, for example current user "u1"
     * with sentFromUserId "u1" gives PENDING_SENT and any other sender gives PENDING_RECEIVED;
     * null or any other status gives NO_STATUS.
     */
    fun transform(
        status: FriendRequestStatus?,
        sentFromUserId: String
    ): ContactListItem.FriendRequestStatus {
        return when (status) {
            FriendRequestStatus.ACCEPTED -> ContactListItem.FriendRequestStatus.ACCEPTED
            else -> {
                if (status == FriendRequestStatus.PENDING) {
                    return when (MyApplication.appInstance.myUserId == sentFromUserId) {
                        true -> ContactListItem.FriendRequestStatus.PENDING_SENT
                        else -> ContactListItem.FriendRequestStatus.PENDING_RECEIVED
                    }
                } else {
                    ContactListItem.FriendRequestStatus.NO_STATUS
                }
            }
        }
    }

    /**
     * Unlike transformWithoutFriends, this keeps every search result, the current user included.
     */
    fun transform(searchRalreNorUserResponse: ArrayList<SearchRalreNorUserResponse>): ArrayList<Contact> {
        return ArrayList(searchRalreNorUserResponse.map { transform(it) })
    }

    /**
     * Every search result is marked CONNECT and unverified; only isFriend varies with the
     * response.
     */
    private fun transform(searchRalreNorUserResponse: SearchRalreNorUserResponse): Contact {
        return Contact(
            userId = searchRalreNorUserResponse.userId,
            name = searchRalreNorUserResponse.name,
            avatarUrl = searchRalreNorUserResponse.avatarUrl,
            username = searchRalreNorUserResponse.username,
            email = searchRalreNorUserResponse.email,
            role = UserParser.getInstance().transform(searchRalreNorUserResponse.userRole),
            friendRequestStatus = ContactListItem.FriendRequestStatus.CONNECT,
            isRoleVerified = false,
            isFriend = when {
                // isFriend wins when present, then friendStatus.friends, and false when neither is
                // set.
                searchRalreNorUserResponse.isFriend != null -> searchRalreNorUserResponse.isFriend!!
                searchRalreNorUserResponse.friendStatus != null -> searchRalreNorUserResponse.friendStatus?.friends ?: false
                else -> false
            }
        )
    }

    /**
     * Identity fields go onto a nested User set as userData rather than onto the Contact itself.
     */
    private fun transform(suggestionResponse: SuggestionResponse): Contact {
        val contact = Contact()
        val userData = User()
        userData.id = suggestionResponse.id
        userData.username = suggestionResponse.username
        userData.name = suggestionResponse.name
        userData.userRole = UserParser.getInstance().toUserRole(suggestionResponse.role)
        userData.email = suggestionResponse.email
        // Specialty is set only when the suggestion has one, leaving the Contact default
        // otherwise.
        suggestionResponse.specialty?.let {
            contact.specialty = MyProfileParser.getInstance().toSpecialty(it)
        }
        // verified must be present; the non-null assertion throws when it is null.
        userData.isRoleVerified = suggestionResponse.verified!!
        contact.friendRequestStatus = ContactListItem.FriendRequestStatus.CONNECT
        contact.isFriend = false
        contact.userData = userData
        return contact
    }


}
