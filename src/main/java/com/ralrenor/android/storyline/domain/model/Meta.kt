/*
 * Holds a post's engagement counts as Gson reads them; each starts at 0 and stays publicly
 * writable.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class Meta {
    @SerializedName("commentsCount")
    var comments = 0

    @SerializedName("dislikesCount")
    var dislikes = 0

    @SerializedName("likesCount")
    var likes = 0

    /**
     * Filled from sharesCount, not from a key named repostCount.
     */
    @SerializedName("sharesCount")
    var repostCount: Int = 0

    @SerializedName("viewsCount")
    var viewsCount: Int = 0
}
