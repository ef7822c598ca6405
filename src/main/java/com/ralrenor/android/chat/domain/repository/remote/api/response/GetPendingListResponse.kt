/*
 * Holds the pending contact list and the success flag that Gson decodes from a server reply.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GetPendingListResponse(
    @SerializedName("pendingList") var pendingList: List<PendingContactResponse> = emptyList(),
    @SerializedName("success") var success: Boolean = false
)
