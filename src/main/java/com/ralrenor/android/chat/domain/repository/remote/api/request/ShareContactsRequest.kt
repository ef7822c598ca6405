/*
 * Request body that wraps a ContactsMessageRequest under the message key.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class ShareContactsRequest(
    @SerializedName("message")
    var message: ContactsMessageRequest
) {
    /**
     * Builds the wrapped message directly from a room id and the contact ids to share.
     */
    constructor(rid: String, contactIds: List<String>) : this(
        ContactsMessageRequest(rid, contactIds)
    )
}
