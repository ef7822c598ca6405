/*
 * Gson target for friendship state; friends is a nullable Boolean, so a missing key leaves null
 * rather than false.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus

class CheckFriendshipResponse {
    @SerializedName("friends")
    var friends: Boolean? = null

    @SerializedName("sentFrom")
    var sentFrom: String? = null

    @SerializedName("status")
    var status: FriendRequestStatus? = null
}
