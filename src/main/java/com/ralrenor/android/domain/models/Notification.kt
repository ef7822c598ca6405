/*
 * Holds one notification linked to a user by name and id. Every field is optional. A new instance
 * starts unread with an empty body, and invitation records the state of any invitation the
 * notification carries.
 */
package com.ralrenor.android.domain.models

data class Notification(
    val id: String? = null,
    var username: String? = null,
    var userId: String? = null,
    var datetime: Long? = null,
    var name: String? = null,
    var unread: Boolean? = true,
    var textBody: String? = "",
    var invitation: InvitationType? = null

) {
    enum class InvitationType {
        ACCEPTED, INVITED, REJECTED
    }
}
