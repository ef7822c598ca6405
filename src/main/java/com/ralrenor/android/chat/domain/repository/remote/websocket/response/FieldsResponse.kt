/*
 * Gson model of an event's fields block, carrying an event name, a username, address entries and
 * message arguments; each field stays null when its key is absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class FieldsResponse {

    @SerializedName("args")
    var args: List<MessageResponse>? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("emails")
    var emails: List<AddressResponse>? = null

    @SerializedName("eventName")
    var eventName: String? = null

}
