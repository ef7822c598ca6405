package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

/**
 * A user named with "@" in a post or comment.
 */
class Mention {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("roles")
    var roles: List<String>? = null
}
