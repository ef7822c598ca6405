package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A response to operations that alter a group in the chat application.
 *
 * @property success A flag indicating the success status of the operation.
 * @property group The details of the group involved in the operation.
 */
class GroupChangeResponse {

    @Expose
    @SerializedName("success")
    var success: Boolean = false

    /**
     * Stays null when the response has no "group" key.
     */
    @Expose
    @SerializedName("group")
    var group: GroupResponse? = null

}
