/*
 * Request body for registering a device token: a username plus a nested configuration holding
 * locale, device token and device id.
 */
package com.ralrenor.android.notifications.domain.repository.remote.request

class RegisterTokenRequest {
    var username: String? = null
    var configuration: Configuration? = null

    class Configuration {
        var locale: String? = null
        var deviceToken: String? = null
        var deviceId: String? = null

        constructor()

        /**
         * Sets all three fields at once; the no-argument constructor leaves them null.
         */
        constructor(locale: String, token: String, id: String) {
            this.locale = locale
            this.deviceToken = token
            this.deviceId = id
        }
    }
}
