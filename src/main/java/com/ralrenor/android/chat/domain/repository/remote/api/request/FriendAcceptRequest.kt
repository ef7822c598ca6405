/*
 * Gson body answering a friend request by email; isAccepted is sent under the key "accepted".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class FriendAcceptRequest(
        email: String,
        accepted: Boolean
) {
    @SerializedName("email")
    var email: String? = email
    @SerializedName("accepted")
    var isAccepted: Boolean = accepted
}
