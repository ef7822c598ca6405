/*
 * Holds one group as read from JSON, with the last message nested as a GroupMessageResponse and
 * the user as a UsernameResponse. Each property carries Expose, so Gson setups that only read
 * exposed fields still fill it.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GroupResponse {
    @SerializedName("customFields")
    @Expose
    var customFields: CustomFieldsResponse? = null

    @SerializedName("fname")
    @Expose
    var fname: String? = null

    @SerializedName("_id")
    @Expose
    var id: String? = null

    /**
     * Reuses the group message model, so the last message is parsed the same way as any other
     * group message.
     */
    @SerializedName("lastMessage")
    @Expose
    var lastMessage: GroupMessageResponse? = null

    @SerializedName("lm")
    @Expose
    var lm: String? = null

    /**
     * The class has a no-argument constructor, so when a key is missing, msgs stays 0 and ro and
     * sysMes stay false.
     */
    @SerializedName("msgs")
    @Expose
    var msgs: Int = 0

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("ro")
    @Expose
    var ro: Boolean = false

    @SerializedName("sysMes")
    @Expose
    var sysMes: Boolean = false

    @SerializedName("t")
    @Expose
    var t: String? = null

    @SerializedName("ts")
    @Expose
    var ts: String? = null

    @SerializedName("u")
    @Expose
    var u: UsernameResponse? = null

    @SerializedName("_updatedAt")
    @Expose
    var updatedAt: String? = null

    @SerializedName("username")
    @Expose
    var username: String? = null

}
