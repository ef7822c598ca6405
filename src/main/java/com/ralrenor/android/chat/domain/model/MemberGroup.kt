/*
 * Group member keyed by user id: equality and hashing use only userData's id, so members with no
 * user or no id are all equal.
 */
package com.ralrenor.android.chat.domain.model

class MemberGroup {

    var roomId: String? = null
    var userData: User? = null
    var isModerator = false
    var isAdmin = false
    var isFriend = false
    var friend_status: FRIEND_STATUS? = null
        private set

    enum class FRIEND_STATUS {
        NO_STATUS, PENDING_SENT, PENDING_RECEIVED, ACCEPTED
    }

    override fun equals(other: Any?): Boolean {
        return other is MemberGroup && userData?.id == other.userData?.id
    }

    override fun hashCode(): Int {
        return userData?.id?.hashCode() ?: 0
    }

    /**
     * The only way to change friend_status, since its setter is private.
     */
    fun setIsFriendStatus(status: FRIEND_STATUS?) {
        friend_status = status
    }

}
