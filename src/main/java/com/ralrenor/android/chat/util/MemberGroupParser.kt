/*
 * Converts group-member records into contact list items. The list overload drops members that have
 * no usable username and passes each remaining one to the single-member overload. That overload
 * builds a UserItem from the member's user data and copies the room, admin, friend and
 * friend-request fields onto the ContactListItem. The presence, role and friend-status overloads
 * translate enum values and use a fixed default when the input is null.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.MemberGroup
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.model.UserItem

class MemberGroupParser {

    companion object {
        /**
         * A null input list yields an empty list. The output keeps the input order, minus any
         * skipped members.
         */
        fun transform(membersGroup: ArrayList<MemberGroup>?): ArrayList<ContactListItem> {
            val contactListItems = ArrayList<ContactListItem>()
            if (membersGroup != null) {
                for (memberGroup in membersGroup) {
                    // Skips members whose userData is null or whose username is null or empty.
                    // This ensures the non-null userData that the single-member overload requires.
                    if ((memberGroup.userData?.username != null) && (memberGroup.userData?.username!!.isNotEmpty())) {
                        contactListItems.add(transform(memberGroup))
                    }
                }
            }

            return contactListItems
        }

        /**
         * Precondition: memberGroup.userData must be non-null, because each !! below throws
         * otherwise. Callers other than the list overload must check this themselves.
         */
        fun transform(memberGroup: MemberGroup): ContactListItem {

            val userItem = UserItem(
                memberGroup.userData!!.id,
                memberGroup.userData!!.avatarUrl,
                memberGroup.userData!!.name,
                memberGroup.userData!!.username,
                memberGroup.userData!!.email,
                transform(memberGroup.userData?.userPresence),
                transform(memberGroup.userData?.userRole),
                memberGroup.userData!!.isRoleVerified
            )
            val contactListItem = ContactListItem(userItem)
            contactListItem.friendRequestStatus = toContactFriendStatus(memberGroup.friend_status)

            contactListItem.roomId = memberGroup.roomId
            contactListItem.isAdmin = memberGroup.isAdmin
            contactListItem.isFriend = memberGroup.isFriend

            return contactListItem
        }

        /**
         * A null presence falls to the else branch and maps to OFFLINE.
         */
        fun transform(presence: User.UserPresence?): UserItem.Status =
            when (presence) {
                User.UserPresence.OFFLINE -> UserItem.Status.OFFLINE
                User.UserPresence.ONLINE -> UserItem.Status.AVAILABLE
                User.UserPresence.AWAY -> UserItem.Status.NOT_AVAILABLE_FOR_PATIENT
                User.UserPresence.BUSY -> UserItem.Status.NOT_AVAILABLE
                else -> UserItem.Status.OFFLINE
            }

        /**
         * A null role falls through to DOCTOR, so a user with no role is shown with the DOCTOR
         * role.
         */
        fun transform(role: User.UserRole?): UserItem.Role =
            when (role) {
                User.UserRole.DOCTOR -> UserItem.Role.DOCTOR
                User.UserRole.STUDENT -> UserItem.Role.STUDENT
                User.UserRole.PS -> UserItem.Role.HEALTHCARE_PROF
                User.UserRole.PATIENT -> UserItem.Role.PATIENT
                else -> UserItem.Role.DOCTOR
            }

        private fun toContactFriendStatus(friendStatus : MemberGroup.FRIEND_STATUS?): ContactListItem.FriendRequestStatus {
            // Each enum value maps to its same-named counterpart, and a null status yields
            // NO_STATUS through the elvis fallback.
            return friendStatus?.let {
                when (it) {
                    MemberGroup.FRIEND_STATUS.NO_STATUS -> ContactListItem.FriendRequestStatus.NO_STATUS
                    MemberGroup.FRIEND_STATUS.PENDING_RECEIVED -> ContactListItem.FriendRequestStatus.PENDING_RECEIVED
                    MemberGroup.FRIEND_STATUS.PENDING_SENT -> ContactListItem.FriendRequestStatus.PENDING_SENT
                    MemberGroup.FRIEND_STATUS.ACCEPTED -> ContactListItem.FriendRequestStatus.ACCEPTED
                }
            } ?: ContactListItem.FriendRequestStatus.NO_STATUS
        }
    }


}
