package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.s.c

/**
 * Every field starts as null, so callers must handle any of them being absent.
 */
class PayloadResponse {
    @c("_id")
    var id: String? = null

    @c("rid")
    var rid: String? = null

    @c("sender")
    var sender: SenderResponse? = null

    @c("type")
    var type: String? = null

    @c("name")
    var name: String? = null
}
