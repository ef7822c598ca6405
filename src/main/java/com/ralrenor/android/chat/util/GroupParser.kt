/*
 * Maps remote group and friend responses into the domain Group and MemberGroup models. The public
 * transform overloads each fill a fresh Group from one response type. The private overloads turn
 * GroupMemberResponse entries into MemberGroup objects, setting admin and friend flags against the
 * room creator and the current user id from ManagerChat.provider.
 */
package com.ralrenor.android.chat.util

import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.chat.domain.model.MemberGroup
import com.ralrenor.android.chat.domain.model.MemberGroup.FRIEND_STATUS
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus
import com.ralrenor.android.chat.domain.repository.remote.api.response.FriendResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupChangeResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupDetailsResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupListResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GroupMemberResponse

import java.util.ArrayList

class GroupParser {
  companion object {
    /**
     * Returns a default Group when room or members is null; members and admins are filled only
     * when the room has a creator, whose display name prefers name over username.
     */
    fun transform(data: GroupDetailsResponse, currentUserId: String?): Group {
      var group = Group()
      if (data.room != null && data.members != null) {
        data.room.userCreator?.let { user ->
          group.adminId = user.id
          group.creatorName = user.username

          if (!user.name.isNullOrEmpty()) {
            group.creatorName = user.name
          }

          transform(user.id, group, data.members)

        }
        data.room.customFields?.let {
          if (it.avatarUrl != null) {
            group.avatarUrl = it.avatarUrl
          }
        }
        group.date = UtilsDate.getDateStringFromDateTypeDDMMyyyy(data.room.creationDate)
        group.id = data.room.id
        group.name = data.room.name
        group.fullName = data.room.fname
        getMemberById(data.members, currentUserId)?.let {
          group.isCurrentUserAdmin = it.isAdmin
        }
      }
      return group
    }

    /**
     * Returns the first member whose id equals currentUserId, or null if either argument is null
     * or no id matches.
     */
    private fun getMemberById(members: List<GroupMemberResponse>?, currentUserId: String?): GroupMemberResponse? {
      if (members != null && currentUserId != null) {
        members.forEach {
          if (it.id == currentUserId) {
            return it
          }
        }
      }
      return null
    }

    /**
     * Throws NullPointerException when any member lacks userData or a username.
     */
    fun getUsernameList(memberGroups: List<MemberGroup>): List<String> {
      val userNameList = ArrayList<String>()
      memberGroups.forEach {
        userNameList.add(it.userData!!.username!!)
      }
      return userNameList
    }

    /**
     * Each iteration overwrites the same fields, so the result holds the last entry's values; an
     * empty list yields a default Group.
     */
    fun transform(data: GroupListResponse): Group {
      var group = Group()
      for (i in 0 until data.groups.size) {
        data.groups[i].let { groupResponse ->

          group.adminId = groupResponse.u.id
          group.creatorName = groupResponse.u.username
          // A non-empty name replaces the username assigned just above.
          if (!groupResponse.u.name.isNullOrEmpty()) {
            group.creatorName = groupResponse.u.name
          }
          group.id = groupResponse.id
          group.name = groupResponse.name
          group.fullName = groupResponse.fname

        }
      }
      return group
    }

    /**
     * admins collects only members flagged admin in the response, while isAdmin is also true for
     * the room creator, so an unflagged creator is marked admin but left out of admins.
     */
    private fun transform(userCreatorId: String?, group: Group, members: List<GroupMemberResponse>?) {
      val memberList = ArrayList<MemberGroup>()
      var adminIds = ArrayList<String>()

      members?.forEach { member ->
        var userData = transform(memberResponse = member)

        if (member.isAdmin) {
          userData.isAdmin = userCreatorId == userData.userData?.id
          adminIds.add(member.id)
        }

        userData.isAdmin = member.isAdmin || userCreatorId == userData.userData?.id

        memberList.add(userData)
      }

      group.admins = adminIds
      group.members = memberList
    }

    private fun transform(memberResponse: GroupMemberResponse): MemberGroup {
      val memberGroup = MemberGroup()
      // username falls back to name when the response has none; presence starts as OFFLINE.
      val user = User(
        id = memberResponse.id,
        avatarUrl = memberResponse.avatarUrl,
        name = memberResponse.name,
        username = memberResponse.username ?: memberResponse.name,
        email = memberResponse.email,
        status = User.UserPresence.OFFLINE,
        role = UserParser.transform(memberResponse.role),
        isRoleVerified = memberResponse.isVerified
      )
      memberGroup.userData = user
      if (memberResponse.isAdmin) {
        memberGroup.isAdmin = memberResponse.isAdmin
      }
      val friendStatus = memberResponse.friendStatus
      // The current user always counts as a friend; otherwise a present friendStatus supplies both
      // the flag and the request state, and its friends value must be non-null.
      if (memberGroup.userData?.id == ManagerChat.provider?.userId) {
        memberGroup.isFriend = true
      } else if (friendStatus != null) {
        memberGroup.isFriend = friendStatus.friends!!
        memberGroup.setIsFriendStatus(friendStatus.status.transform(friendStatus.sentFrom))
      } else {
        memberGroup.isFriend = memberResponse.isFriend
      }
      return memberGroup
    }

    /**
     * Converts every friend response, then drops those equal, by MemberGroup's equals, to an entry
     * of userList; a null userList removes nothing.
     */
    fun transformWithoutUserList(
      userList: ArrayList<MemberGroup>?,
      response: List<FriendResponse>
    ): ArrayList<MemberGroup> {
      val groupList = ArrayList<MemberGroup>()
      response.forEach {
        groupList.add(it.transform())
      }
      if (userList != null) {
        groupList.removeAll(userList)
      }
      return groupList
    }

    fun FriendResponse.transform(): MemberGroup {
      val memberGroup = MemberGroup()
      // The second positional argument, the avatar URL in the named call above, is an empty
      // string.
      val userData = User(userId, "", this.name, this.username, this.email, User.UserPresence.OFFLINE, UserParser.transform(role), isRoleVerified)
      memberGroup.userData = userData
      return memberGroup
    }

    /**
     * A null group yields a default Group; a present group needs a non-null u, and ts is stored
     * unformatted.
     */
    fun transform(groupData: GroupChangeResponse): Group {
      var group = Group()
      groupData.group?.let {
        group.name = it.name

        it.customFields?.let { customFields ->
          group.avatarUrl = customFields.avatarUrl
        }

        group.id = it.id
        group.creatorName = it.u!!.name
        group.adminId = it.u!!.id
        group.date = it.ts
      }
      return group
    }

    /**
     * A null status maps to NO_STATUS; PENDING becomes PENDING_SENT when sentFromUserId is the
     * current user, else PENDING_RECEIVED.
     */
    fun FriendRequestStatus?.transform(sentFromUserId: String?): MemberGroup.FRIEND_STATUS {
      return this?.let { status ->
        when (status) {
          FriendRequestStatus.ACCEPTED -> FRIEND_STATUS.ACCEPTED
          FriendRequestStatus.PENDING -> if (ManagerChat.provider?.userId == sentFromUserId) FRIEND_STATUS.PENDING_SENT else FRIEND_STATUS.PENDING_RECEIVED
        }
      } ?: FRIEND_STATUS.NO_STATUS
    }

  }
}
