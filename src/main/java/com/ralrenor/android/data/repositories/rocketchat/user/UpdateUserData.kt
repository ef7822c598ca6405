/*
 * Applies a socket user update to the active users table, either by replacing the whole row or by
 * setting one field. It launches no coroutine, so the DAO calls run on the caller's thread.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse
import com.ralrenor.android.domain.models.parsers.toActiveUserEntity

internal fun updateUserData(
    repository: UserRepositoryImpl,
    userId: String,
    data: UserDataResponse
) {
    when {
        // An update with neither a status nor custom fields changes nothing.
        data.status != null || data.customFieldsResponse != null -> {
            // A present name marks a full record. For example, status "online" with a name
            // replaces the row, while the same status without a name only sets presence.
            if (data.name != null) {
                data.toActiveUserEntity()?.let {
                    repository.activeUsersDao?.updateActiveUser(it)
                }
            } else {
                // Partial update: presence takes precedence over the custom status
                val status = data.status
                if (status != null) {
                    repository.activeUsersDao?.setUserPresenceById(userId, status)
                } else {
                    data.customFieldsResponse?.status?.let {
                        repository.activeUsersDao?.setUserStatusById(userId, it)
                    }
                }
            }
        }
    }
}
