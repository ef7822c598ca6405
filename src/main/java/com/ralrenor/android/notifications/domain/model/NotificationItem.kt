/*
 * Gson-mapped model of one notification from the server, with each property bound to a JSON field
 * by @SerializedName; every field is nullable and stays null when the JSON omits it, and
 * timestamps are kept as raw strings.
 */
package com.ralrenor.android.notifications.domain.model

import com.google.gson.annotations.SerializedName

class NotificationItem {
    @SerializedName("_id")
    var id: String? = null
        private set

    @SerializedName("title")
    var title: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("transport")
    var transport: String? = null

    @SerializedName("payload")
    var payload: PayloadItem? = null

    @SerializedName("sentAt")
    var sentAt: String? = null

    @SerializedName("viewedAt")
    var viewedAt: String? = null

    @SerializedName("sendAt")
    var sendAt: String? = null

    @SerializedName("createdAt")
    var createdAt: String? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null
}
