/*
 * Turns add-friend responses into AddFriendError values, reading the server's result-type string
 * into an ErrorType.
 */
package com.ralrenor.android.domain.models.parsers

import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.domain.models.AddFriendError

fun AddFriendResponse.toAddFriendError(): AddFriendError {
    return AddFriendError(
        email = this.email,
        errorType = toErrorType(this.resType)
    )
}

fun List<AddFriendResponse>.toAddFriendErrorList(): List<AddFriendError> {
    return this.map { it.toAddFriendError() }.toList()
}

/**
 * Matching is exact, so any string not listed, including one that differs only in spacing or case,
 * gives UNKNOWN.
 */
fun toErrorType(errorString: String): AddFriendError.ErrorType{
    return when (errorString) {
        "friend - request - already - sent" -> AddFriendError.ErrorType.ALREADY_SENT
        "friend - request - pending" -> AddFriendError.ErrorType.PENDING_REQUEST
        "you - are - already -friends" -> AddFriendError.ErrorType.ALREADY_FRIENDS
        else -> {
            if (errorString == "same - user - error") {
                AddFriendError.ErrorType.USER_ERROR
            } else
                AddFriendError.ErrorType.UNKNOWN
        }
    }
}
