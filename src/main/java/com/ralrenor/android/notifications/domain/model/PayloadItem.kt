/*
 * Gson wrapper for a payload, holding its nested data object or null.
 */
package com.ralrenor.android.notifications.domain.model

import com.google.gson.annotations.SerializedName

class PayloadItem {
    @SerializedName("data")
    var data: PayloadDataItem? = null
}
