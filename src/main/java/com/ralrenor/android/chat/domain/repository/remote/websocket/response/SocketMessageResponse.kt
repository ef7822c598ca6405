package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName
import org.json.JSONObject

class SocketMessageResponse {
    @SerializedName("fields")
    var fields: FieldsResponse? = null

    @SerializedName("collection")
    var collection: String? = null

    /**
     * Unlike fields and collection, this has no key annotation and starts as null.
     */
    var requestObj: JSONObject? = null
}
