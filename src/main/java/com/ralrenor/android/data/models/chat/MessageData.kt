/*
 * Gson maps the JSON key messageId onto the id property.
 */
package com.ralrenor.android.data.models.chat

import com.google.gson.annotations.SerializedName

data class MessageData(

    @SerializedName("messageId")
    val id: String
)
