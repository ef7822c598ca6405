/*
 * Outgoing message body keyed by message id and room id. Text, sticker, location and shared
 * contact default to null and forwarded defaults to false, so a caller sets only the parts it
 * sends.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.request

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.model.ContactListItem

class MessageRequest(
    @SerializedName("_id")
    var msgId: String?,
    @SerializedName("rid")
    var roomId: String?,
    @SerializedName("msg")
    var message: String? = null,
    @SerializedName("forwarded")
    var forwarded: Boolean = false,
    @SerializedName("sticker")
    var sticker: StickerRequest? = null,
    @SerializedName("location")
    var location: LocationRequest? = null,
    @SerializedName("shared_contact")
    var sharedContact: ContactListItem? = null
)
