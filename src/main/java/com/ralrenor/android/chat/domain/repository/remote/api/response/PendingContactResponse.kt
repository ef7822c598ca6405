/*
 * Describes one pending contact request decoded by Gson. Every parameter has a default, so missing
 * keys stay null. The status field reuses the request-side FriendRequestStatus type, so requests
 * and responses share one set of states.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendRequestStatus

data class PendingContactResponse(
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("status") val status: FriendRequestStatus? = null,
    @SerializedName("sentFrom") val sentFrom: String? = null,
)
