package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Response object encapsulating the list of groups retrieved from the server.
 *
 * @property groups The list of group objects.
 */
data class GroupListResponse(
    @SerializedName("groups") val groups: List<Group>
)
