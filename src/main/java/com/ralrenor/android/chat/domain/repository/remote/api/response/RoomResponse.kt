/*
 * Represents a chat room decoded by Gson, with server key names kept apart from the Kotlin API.
 * The creator and update time are stored in nullable private fields and exposed through getters
 * that fall back to an empty string. The eventType property works the same way and reads NO_EVENT
 * while no value has been set. The requestObj field has no serialized name, so Gson matches it
 * only to a JSON key spelled requestObj.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class RoomResponse(
    @SerializedName("_id")
    val id: String,

    @SerializedName("t")
    var roomType: String,

    @SerializedName("_updatedAt")
    private val mUpdatedAt: String?,

    @SerializedName("name")
    val name: String,

    @SerializedName("fname")
    val fullName: String,

    @SerializedName("u")
    private val mUserCreator: UsernameResponse?,

    @SerializedName("topic")
    val roomTopic: String,

    @SerializedName("mutedUsers")
    val mutedUsers: ArrayList<String>,

    @SerializedName("ro")
    val isReadOnly: Boolean,

    @SerializedName("customFields")
    val customFields: CustomFields?,

    @SerializedName("lastMessage")
    val lastMessageData: LastMessageResponse?
) {

    class CustomFields(
        @SerializedName("avatarUrl")
        var avatarUrl: String
    ) {
        /**
         * This flag starts false, and its private setter leaves Gson as the only writer outside
         * CustomFields.
         */
        @SerializedName("announcementRoom")
        var isAnnouncementRoom = false
            private set

    }

    @SerializedName("ts")
    var creationDate: DateResponse? = null
        private set
    /**
     * creatorId, creatorName and creatorUsername all read from mUserCreator and give an empty
     * string when the u key is absent.
     */
    val creatorId: String
        get() = mUserCreator?.id ?: ""
    val creatorName: String
        get() = mUserCreator?.name ?: ""
    val creatorUsername: String
        get() = mUserCreator?.username ?: ""
    val updatedAt: String
        get() = mUpdatedAt ?: ""

    @SerializedName("f")
    var isFavorite = false

    @SerializedName("msgs")
    private var msgs = 0
    var requestObj: JSONObject? = null

    @SerializedName("usersCount")
    private var usersCount = 0
    @SerializedName("eventType")
    private var mEventType: EventType? = null
    /**
     * A key absent from the JSON leaves mEventType null, so the getter reports NO_EVENT; setting a
     * value overrides that.
     */
    var eventType: EventType
        get() = mEventType ?: EventType.NO_EVENT
        set(value) {
            mEventType = value
        }

    enum class EventType {
        NO_EVENT,
        INSERTED,
        UPDATED,
        REMOVED
    }
}
