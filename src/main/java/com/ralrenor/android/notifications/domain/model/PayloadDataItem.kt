/*
 * Gson-mapped data object inside a notification payload: event and item identifiers, an avatar, a
 * free-form string map and a notification id, each null when absent from the JSON.
 */
package com.ralrenor.android.notifications.domain.model

import com.google.gson.annotations.SerializedName

class PayloadDataItem {
    @SerializedName("eventType")
    var eventType: String? = null

    @SerializedName("itemType")
    var itemType: String? = null

    @SerializedName("itemId")
    var itemId: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("extra")
    var extra: HashMap<String, String>? = null

    @SerializedName("notificationId")
    var notificationId: String? = null
}
