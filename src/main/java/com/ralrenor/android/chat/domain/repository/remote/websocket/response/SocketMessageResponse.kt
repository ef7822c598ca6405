package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.s.c
import org.json.JSONObject

class SocketMessageResponse {
    @c("fields")
    var fields: FieldsResponse? = null

    @c("collection")
    var collection: String? = null

    /**
     * Unlike fields and collection, this has no key annotation and starts as null.
     */
    var requestObj: JSONObject? = null
}
