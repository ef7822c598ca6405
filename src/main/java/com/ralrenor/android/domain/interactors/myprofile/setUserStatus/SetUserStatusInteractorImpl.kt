/*
 * Sends a status string to the user repository and, on a true result, copies it into the app's
 * profile presence. It does not use a base interactor class. It launches GlobalScope coroutines
 * itself, starting the request on the IO dispatcher and switching to the Main dispatcher for each
 * callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserStatus

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SetUserStatusInteractorImpl : SetUserStatusInteractor {

    @Inject
    lateinit var repository: UserRepository

    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun runTask(status: String, callback: DomainCallback<Boolean>) {
        GlobalScope.launch(context = Dispatchers.IO) {
            repository.setUserStatus(status, object : ResponseCallback<Boolean> {
                // The error is mapped by its code to a domain error, and the profile is left
                // unchanged.
                override fun error(error: ResponseError) {
                    GlobalScope.launch(context = Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: Boolean) {
                    // A false result leaves the profile data untouched but is still delivered as
                    // success(false).
                    if (data) {
                        // Only these exact lowercase strings match. Any other value, such as
                        // "Online" or "invisible", becomes OFFLINE.
                        val userPresence = when (status) {
                            "online" -> User.UserPresence.ONLINE
                            "away" -> User.UserPresence.AWAY
                            "busy" -> User.UserPresence.BUSY
                            else -> User.UserPresence.OFFLINE
                        }
                        MyApplication.appInstance.myProfileData.setState(userPresence)
                    }

                    GlobalScope.launch(context = Dispatchers.Main) {
                        callback.success(data)
                    }
                }
            })
        }
    }
}
