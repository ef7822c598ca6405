/*
 * One pending space invitation: the space's id, name and optional image, plus the inviting user,
 * which may be null.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpaceResponsePending(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("image")
    var image: SpaceImg? = null,
    @SerializedName("inviting_user")
    var invitingUser: PendingSpaceResponseUser?
)
