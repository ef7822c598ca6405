/*
 * Pairs an email address with the reason an add-friend attempt failed, given as an ErrorType
 * value.
 */
package com.ralrenor.android.domain.models

data class AddFriendError(
        var email: String,
        var errorType: ErrorType
) {
    enum class ErrorType {
        ALREADY_SENT, ALREADY_FRIENDS, PENDING_REQUEST, USER_ERROR, UNKNOWN
    }
}
