/*
 * Maps a followed-hashtag JSON record through Gson annotations; private setters mean code outside
 * the class can only read values after parsing fills them.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class HashTagFollowedItem {
    @SerializedName("authorEmail")
    var authorEmail: String? = null
        private set

    @SerializedName("createdAt")
    var createdAt: String? = null
        private set

    @SerializedName("hashtag")
    var hashtag: HashTagItem? = null
        private set

    @SerializedName("_id")
    var id: String? = null
        private set

    /**
     * Filled from the JSON key __v, not from a key named type.
     */
    @SerializedName("__v")
    var type: Int? = null
        private set

    @SerializedName("updatedAt")
    var updatedAt: String? = null
        private set
}
