/*
 * Request body carrying the username and transport for a read action.
 */
package com.ralrenor.android.notifications.domain.repository.remote.request

class ActionReadRequest {
    var username: String? = null
    var transport: String? = null
}
