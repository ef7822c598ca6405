/*
 * Stores socket user data and presence changes in the active users table through the repository's
 * DAOs. Presence changes are written directly. A full user record is first converted to an
 * active-user entity and is stored only after a contact lookup by the same username succeeds.
 * Writes run in GlobalScope coroutines on the IO dispatcher, so each callback returns before the
 * database changes.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.UserDataResponse
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.models.parsers.toActiveUserEntity

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Socket callback that stores active users in the Room database
 */
class ActiveUsersCallback(private val repository: UserRepositoryImpl) :
    ResponseSocketCallback<UserDataResponse> {
    override fun error(error: String) {
    }

    override fun userPresenceResponse(userId: String, status: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null activeUsersDao skips the write without any report.
            repository.activeUsersDao?.setUserPresenceById(userId, status)
        }
    }

    override fun success(data: UserDataResponse) {
        val user = data.toActiveUserEntity()
        // If the conversion gives null, nothing is looked up or stored.
        user?.let { activeUser ->
            // Only users that are known contacts are stored
            repository.contactsDao?.findContactByUsername(activeUser.username)?.subscribe(object :
                SingleObserver<ContactEntity> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(contactEntity: ContactEntity) {
                    // The found contact only gates the write; the stored row comes from the socket
                    // data.
                    GlobalScope.launch(Dispatchers.IO) {
                        repository.activeUsersDao?.updateActiveUser(activeUser)
                    }
                }

                override fun onError(e: Throwable) {
                }
            })
        }
    }
}
