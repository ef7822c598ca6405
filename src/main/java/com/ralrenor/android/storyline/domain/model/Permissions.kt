/*
 * Holds per-post action flags from JSON; each is a nullable Boolean, so null means the JSON gave
 * no value, which differs from false.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class Permissions {
    @SerializedName("allowLike")
    var allowLike: Boolean? = null

    @SerializedName("allowShare")
    var allowShare: Boolean? = null

    @SerializedName("canComment")
    var canComment: Boolean? = null

    @SerializedName("canDelete")
    var canDelete: Boolean? = null

    @SerializedName("canEdit")
    var canEdit: Boolean? = null
}
