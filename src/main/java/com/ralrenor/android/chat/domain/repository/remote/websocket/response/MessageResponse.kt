/*
 * Gson model of one chat message as it arrives over the websocket, used by ChatHistoryResponse and
 * FieldsResponse.args. Every field is nullable or defaulted, so any key may be absent. The content
 * can come as text, a sticker, a file, a location, a shared contact, a poll reference or
 * attachments.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.stickers.StickerResponse

class MessageResponse {

    @SerializedName("_id")
    var id: String? = null

    @SerializedName("rid")
    var roomId: String? = null

    @SerializedName("payload")
    var payload: PayloadResponse? = null

    @SerializedName("mentions")
    var mentions: List<MentionResponse>? = null

    /**
     * The short wire key t holds the message type as a raw string instead of an enum, so any type
     * value parses.
     */
    @SerializedName("t")
    var messageType: String? = null

    @SerializedName("unread")
    var isUnread: Boolean = false

    @SerializedName("title")
    var title: String? = null

    @SerializedName("sticker")
    var sticker: StickerResponse? = null

    @SerializedName("file")
    var file: FileResponse? = null

    @SerializedName("location")
    var location: LocationResponse? = null

    /**
     * Maps straight onto the domain model ContactListItem instead of a response class.
     */
    @SerializedName("shared_contact")
    var sharedContact: ContactListItem? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("poll_id")
    var pollId: String? = null

    @SerializedName("msg")
    var message: String? = null

    @SerializedName("u")
    var sender: SenderResponse? = null

    @SerializedName("attachments")
    var attachments: List<AttachmentResponse>? = null

    /**
     * The send time uses TimestampResponse, while the update and edit times below use
     * UpdatedAtResponse.
     */
    @SerializedName("ts")
    var dateTimestamp: TimestampResponse? = null

    @SerializedName("role")
    var role: String? = null

    @SerializedName("_updatedAt")
    var updatedAt: UpdatedAtResponse? = null

    @SerializedName("editedAt")
    var editedAt: UpdatedAtResponse? = null

    @SerializedName("deletedFor")
    var deletedFor: String? = null

    @SerializedName("urls")
    var urls: List<LinkResponse>? = null
}
