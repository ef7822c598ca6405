/*
 * Gson model of a websocket payload holding an id, rid, sender, type and name; each field stays
 * null when its JSON key is absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class PayloadResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("rid")
    var rid: String? = null

    @SerializedName("sender")
    var sender: SenderResponse? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("name")
    var name: String? = null
}
