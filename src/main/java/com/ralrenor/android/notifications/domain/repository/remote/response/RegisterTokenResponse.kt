/*
 * Token registration response holding transport, username and the device token in a nested
 * configuration.
 */
package com.ralrenor.android.notifications.domain.repository.remote.response

class RegisterTokenResponse {
    var transport: String? = null
    var username: String? = null
    var configuration: Configuration? = null

    class Configuration {
        var deviceToken: String? = null
    }
}
