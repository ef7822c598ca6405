/*
 * Describes a user from socket data; every JSON field is optional and defaults to null.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

data class UserDataResponse (
        @SerializedName("username")
        val username: String? = null,

        @SerializedName("name")
        val name: String? = null,

        @SerializedName("status")
        val status: String? = null,

        @SerializedName("customFields")
        val customFieldsResponse: UserDataCustomFieldsResponse? = null
) {
        /**
         * Declared in the body, so it is left out of equals, hashCode, copy and toString.
         */
        var id: String? = null
}
