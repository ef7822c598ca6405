/*
 * Describes one room subscription, filled either by Gson from the short JSON keys in the
 * annotations or by the explicit constructor, which sets every annotated property except
 * isFavorite, plus eventType. The three user getters read the nested mUserData and return an empty
 * string when it or the read field is null, so callers never get null from them. requestObj is not
 * a constructor parameter and stays null until something assigns it.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse
import org.json.JSONObject

class RoomSubscriptionResponseFix {

    /**
     * Values passed as the constructor's first argument; nothing in this class reads them.
     */
    enum class EventType {
        NO_EVENT, INSERTED, UPDATED, REMOVED
    }

    @SerializedName("t")
    var roomType: String

    @SerializedName("_updatedAt")
    var updateAt: UpdatedAtResponse?

    @SerializedName("_id")
    var suscriptionId: String

    @SerializedName("name")
    var roomName: String

    @SerializedName("fname")
    var fullName: String

    @SerializedName("rid")
    var roomId: String

    @SerializedName("u")
    var mUserData: UsernameResponse? = null

    val userId: String
        get() = this.mUserData?.id ?: ""

    val userName: String
        get() = this.mUserData?.name ?: ""

    val userUsername: String
        get() = this.mUserData?.username ?: ""

    /**
     * Initializers such as false and 0 run before the constructor body, which then overwrites them
     * with its arguments, so they matter only for isFavorite and requestObj.
     */
    @SerializedName("alert")
    var isAlert = false

    @SerializedName("open")
    var isOpenRoom = false

    @SerializedName("unread")
    var totalUnreadMessages = 0

    @SerializedName("userMentions")
    var totalUserMentions = 0

    var eventType: EventType

    var requestObj: JSONObject? = null

    @SerializedName("groupMentions")
    var totalGroupMentions = 0

    @SerializedName("ls")
    var lastSeenTimestamp: UpdatedAtResponse?

    @SerializedName("f")
    var isFavorite = false

    @SerializedName("ts")
    var timestamp: UpdatedAtResponse?

    constructor(
        eventType: EventType,
        roomType: String,
        rsTimeStamp: UpdatedAtResponse?,
        lastSeenTimestamp: UpdatedAtResponse?,
        roomName: String,
        fullName: String,
        roomId: String,
        mUserData: UsernameResponse?,
        openRoom: Boolean,
        alert: Boolean,
        unread: Int,
        userMentions: Int,
        groupMentions: Int,
        playloadUpdatedAt: UpdatedAtResponse?,
        suscriptionId: String
    ) {

        // Several parameters land in differently named properties: rsTimeStamp goes to timestamp,
        // playloadUpdatedAt to updateAt, openRoom to isOpenRoom, alert to isAlert, and unread,
        // userMentions and groupMentions to the three total counters.
        this.eventType = eventType
        this.roomType = roomType
        this.timestamp = rsTimeStamp
        this.lastSeenTimestamp = lastSeenTimestamp
        this.roomName = roomName
        this.fullName = fullName
        this.roomId = roomId
        this.mUserData = mUserData
        this.isOpenRoom = openRoom
        this.isAlert = alert
        this.totalUnreadMessages = unread
        this.totalUserMentions = userMentions
        this.totalGroupMentions = groupMentions
        this.updateAt = playloadUpdatedAt
        this.suscriptionId = suscriptionId
    }

}
