/*
 * Gson body for creating a group: a name, a read-only flag that defaults to false, and a list of
 * member ids.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

class CreateGroupRequest(name : String) {
    @SerializedName("readOnly")
    var readOnly: Boolean = false
    @SerializedName("name")
    var name: String
    @SerializedName("members")
    var members: MutableList<String> = mutableListOf()
    /**
     * This field and AvatarUrl have no annotation, so Gson keys them by their property names.
     */
    var roomId : String? = null
    var AvatarUrl = ""

    init{
        this.name =name
    }

}
