/*
 * Gson-mapped delete result; the count stays 0 when the field is absent from the JSON.
 */
package com.ralrenor.android.notifications.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

class ActionDeleteNotificationsResponse {
    @SerializedName("notificationsDeleted")
    var notificationsDeleted: Int? = 0
}
