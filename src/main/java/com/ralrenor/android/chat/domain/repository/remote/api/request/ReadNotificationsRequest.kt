/*
 * Gson body listing notification ids, empty by default, beside an all flag that defaults to false.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class ReadNotificationsRequest(
        @SerializedName("ids")
        var ids : ArrayList<String> = ArrayList(),
        @SerializedName("all")
        var all : Boolean = false
)
