/*
 * Call payload mapped by Gson, where each @SerializedName fixes the JSON key, so callState is read
 * from the "message" key.
 */
package com.ralrenor.android.chat.domain.model.call

import com.google.gson.annotations.SerializedName

data class CallDetail(
    @SerializedName("has_video")
    val hasVideo: Boolean,

    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("room_name")
    val roomName: String,

    @SerializedName("room_id")
    val roomId: String,

    @SerializedName("message")
    val callState: String,

    @SerializedName("display_name")
    val displayName: String,

    @SerializedName("username")
    val userName: String,
)
