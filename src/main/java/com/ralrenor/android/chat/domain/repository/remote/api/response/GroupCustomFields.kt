/*
 * Holds an optional name and avatar URL for a group; either one is null when it is omitted.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

data class GroupCustomFields(
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatarUrl") val avatarUrl: String? = null
)
