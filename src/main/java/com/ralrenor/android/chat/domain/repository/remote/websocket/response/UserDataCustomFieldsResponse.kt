/*
 * Wraps the status value found inside a user's customFields JSON object, null when absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

data class UserDataCustomFieldsResponse (
        @SerializedName("status")
        val status: String? = null
)
