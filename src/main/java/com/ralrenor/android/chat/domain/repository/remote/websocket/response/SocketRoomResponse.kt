/*
 * Holds one chat room read from a socket message, with Gson mapping the server's short JSON keys
 * (such as t, u, f and ro) onto readable Kotlin properties. Most properties are seeded from
 * constructor arguments and stay mutable. isFavorite, usersCount and msgs take no argument and
 * start at false or zero. The creator object is private and is read only through three getters.
 * requestObj, eventType and creationDate carry no key annotation and start empty, with eventType
 * at NO_EVENT.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.response.DateResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UsernameResponse
import org.json.JSONObject

class SocketRoomResponse(
    id: String,
    roomType: String?,
    updatedAt: UpdatedAtResponse?,
    name: String?,
    fullName: String?,
    mUserCreator: UsernameResponse?,
    roomTopic: String?,
    mutedUsers: ArrayList<String>,
    isReadOnly: Boolean,
    customFields: CustomFields?,
    lastMessageData: LastMessageResponseSocket?
) {
    @SerializedName("_id")
    var id: String = id

    @SerializedName("t")
    var roomType: String? = roomType

    @SerializedName("_updatedAt")
    var updatedAt: UpdatedAtResponse? = updatedAt

    @SerializedName("name")
    var name: String? = name

    @SerializedName("fname")
    var fullName: String? = fullName

    /**
     * Private, so other code reads the creator only through getCreatorId, getCreatorName and
     * getCreatorUsername.
     */
    @SerializedName("u")
    private var mUserCreator: UsernameResponse? = mUserCreator

    @SerializedName("f")    // Room is favorite
    var isFavorite: Boolean = false

    @SerializedName("topic")
    var roomTopic: String? = roomTopic

    @SerializedName("mutedUsers")
    var mutedUsers: ArrayList<String> = mutedUsers

    @SerializedName("ro")   // Is read only
    var isReadOnly: Boolean = isReadOnly

    @SerializedName("customFields")
    var customFields: CustomFields? = customFields

    @SerializedName("lastMessage")
    var lastMessageData: LastMessageResponseSocket? = lastMessageData

    /**
     * This count and msgs have no accessor in this class and no constructor argument.
     */
    @SerializedName("usersCount")
    private var usersCount: Int = 0

    @SerializedName("msgs")
    private var msgs: Int = 0

    var requestObj: JSONObject? = null
    /**
     * Stays NO_EVENT unless assigned after construction, since no constructor parameter sets it.
     */
    var eventType: EventType = EventType.NO_EVENT
    var creationDate: DateResponse? = null

    class CustomFields(
        avatarUrl: String,
        isAnnouncementRoom: Boolean = false
    ) {
        @SerializedName("avatarUrl")
        var avatarUrl: String = avatarUrl

        @SerializedName("announcementRoom")
        var isAnnouncementRoom: Boolean = isAnnouncementRoom
    }

    enum class EventType {
        NO_EVENT, INSERTED, UPDATED, REMOVED
    }

    /**
     * Each creator getter returns null when mUserCreator is null instead of throwing.
     */
    fun getCreatorId(): String? = mUserCreator?.id

    fun getCreatorName(): String? = mUserCreator?.name

    fun getCreatorUsername(): String? = mUserCreator?.username

}
