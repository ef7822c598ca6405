/*
 * Holds one group message read from JSON. Every field is a nullable, mutable property, and Expose
 * marks each one for Gson setups that only read exposed fields.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupMessageResponse {
    /**
     * Because the element type is Any, Gson fills this list with generic values such as maps or
     * strings, not typed objects.
     */
    @SerializedName("channels")
    @Expose
    var channels: List<Any>? = null

    @SerializedName("_id")
    @Expose
    var id: String? = null

    @SerializedName("mentions")
    @Expose
    var mentions: List<Any>? = null

    @SerializedName("msg")
    @Expose
    var msg: String? = null

    @SerializedName("rid")
    @Expose
    var rid: String? = null

    @SerializedName("sandstormSessionId")
    @Expose
    var sandstormSessionId: Any? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    /**
     * Nests the sender as a UsernameResponse.
     */
    @SerializedName("u")
    @Expose
    var u: UsernameResponse? = null

    @SerializedName("_updatedAt")
    @Expose
    var updatedAt: String? = null

}
