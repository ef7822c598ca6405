package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.s.c

/**
 * All three fields start as null, so callers must handle each one being missing.
 */
class SenderResponse{
        @c("_id")
        var id: String? = null

        @c("username")
        var username: String? = null

        @c("name")
        var name: String? = null
    }
