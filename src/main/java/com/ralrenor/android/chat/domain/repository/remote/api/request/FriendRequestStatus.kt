/*
 * Friend request states; Gson reads and writes each constant as the same string held in value.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

enum class FriendRequestStatus(val value: String) {
    @SerializedName("pending") PENDING("pending"), @SerializedName("accepted") ACCEPTED("accepted")
}
