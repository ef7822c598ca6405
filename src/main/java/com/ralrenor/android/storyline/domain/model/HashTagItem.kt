/*
 * Maps a hashtag JSON record through Gson; outside code can only read its values, and absent
 * string keys stay null.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class HashTagItem {
    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("createdAt")
    var createdAt: String? = null
        private set

    @SerializedName("_id")
    var id: String? = null
        private set

    /**
     * Read from the JSON key __v.
     */
    @SerializedName("__v")
    var type: Int? = null
        private set

    @SerializedName("updatedAt")
    var updatedAt: String? = null
        private set

    /**
     * Non-null Int starting at 0, so it stays 0 when the JSON has no weight key.
     */
    @SerializedName("weight")
    var weight: Int = 0
        private set
}
