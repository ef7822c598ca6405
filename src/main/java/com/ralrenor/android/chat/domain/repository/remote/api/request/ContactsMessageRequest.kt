/*
 * Gson request body pairing a room id "rid" with the contact ids sent under "contact_ids".
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class ContactsMessageRequest(
        @SerializedName("rid")
        var rid : String,
        @SerializedName("contact_ids")
        var contactIds: List<String> = emptyList()
)
