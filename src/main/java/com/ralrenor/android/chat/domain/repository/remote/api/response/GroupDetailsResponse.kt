/*
 * Pairs a group's room data with its member list; each one is null when the reply leaves it out.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GroupDetailsResponse(
    @SerializedName("room") val room: GroupRoomResponse? = null,
    @SerializedName("members") val members: List<GroupMemberResponse>? = null
)
