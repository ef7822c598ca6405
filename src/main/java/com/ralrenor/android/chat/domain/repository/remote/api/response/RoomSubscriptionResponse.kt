/*
 * Represents one user's subscription to a room, decoded by Gson: unread and mention counts, open
 * and alert flags, and last-seen time. The user block under u is private and is read through
 * userId, userName and userUsername, each falling back to an empty string.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class RoomSubscriptionResponse(
    var eventType: EventType,
    @SerializedName("t")
    val roomType: String,
    @SerializedName("ts")
    val timestamp: String?,
    @SerializedName("ls")
    val lastSeenTimestamp: String?,
    @SerializedName("name")
    val roomName: String,
    @SerializedName("fname")
    val fullName: String,
    @SerializedName("rid")
    val roomId: String,
    @SerializedName("u")
    private val mUserData: UsernameResponse?,
    @SerializedName("open")
    val isOpenRoom: Boolean,
    @SerializedName("alert")
    val isAlert: Boolean,
    @SerializedName("unread")
    val totalUnreadMessages: Int,
    @SerializedName("userMentions")
    val totalUserMentions: Int,
    @SerializedName("groupMentions")
    val totalGroupMentions: Int,
    @SerializedName("_updatedAt")
    val updateAt: String,
    @SerializedName("_id")
    val suscriptionId: String
) {
    enum class EventType {
        NO_EVENT, INSERTED, UPDATED, REMOVED
    }

    val userId: String
        get() {
            return mUserData?.id ?: ""
        }

    val userName: String
        get() {
            return mUserData?.name ?: ""
        }

    val userUsername: String
        get() {
            return mUserData?.username ?: ""
        }

    /**
     * Its private setter means code outside this class only reads isFavorite; Gson still writes
     * it.
     */
    @SerializedName("f")
    var isFavorite = false
        private set


}
