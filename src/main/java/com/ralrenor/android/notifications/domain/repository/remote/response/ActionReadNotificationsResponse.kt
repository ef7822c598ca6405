/*
 * Gson-mapped read result: when notifications were viewed, as a string, and how many were updated
 * (0 when absent).
 */
package com.ralrenor.android.notifications.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

class ActionReadNotificationsResponse {
    @SerializedName("viewedAt")
    var viewedAt: String? = null

    @SerializedName("notificationsUpdated")
    var notificationsUpdated: Int? = 0
}
