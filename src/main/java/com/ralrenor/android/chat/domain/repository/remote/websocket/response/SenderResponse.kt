/*
 * Gson model of a message sender with id, username and name, each null when absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class SenderResponse{
        @SerializedName("_id")
        var id: String? = null

        @SerializedName("username")
        var username: String? = null

        @SerializedName("name")
        var name: String? = null
    }
