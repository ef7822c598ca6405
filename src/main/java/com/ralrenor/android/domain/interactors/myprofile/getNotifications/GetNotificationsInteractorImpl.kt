/*
 * Exposes the user's notifications to domain callers by handing each request to the injected
 * UserRepository on the IO dispatcher and delivering results to callbacks on the Main dispatcher.
 * A successful fetch also subscribes to notifications for the current user when that user's id is
 * known. Reset removes notifications and then runs the normal fetch with the same callback.
 * Subscribe, mark-as-watched and read calls return nothing and report no outcome.
 */
package com.ralrenor.android.domain.interactors.myprofile.getNotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.ralrenor.android.chat.domain.repository.remote.api.request.ReadNotificationsRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.Notification
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toNotificationList
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

import java.util.ArrayList
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetNotificationsInteractorImpl: GetNotificationsInteractor {

    @Inject
    lateinit var repository: UserRepository

    init {
        // Fills the lateinit repository during construction, so every method below relies on this
        // injection having succeeded.
        DaggerComponents.repositoryComponent.inject(this)
    }

    /**
     * A null callback is allowed; the fetch and subscription still run, but no result is
     * delivered.
     */
    override fun getNotifications(callback: DomainCallback<Boolean>?) {
        // Inside a private space nothing is fetched; report success right away
        if (SharedPreferencesPrivateSpaces.spaceId.isNotEmpty()) {
            // Success is still posted to Main, so callers always receive the result asynchronously
            // on the main thread, never inside this call.
            GlobalScope.launch(Dispatchers.Main) {
                callback?.success(true)
            }
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            repository.getNotifications(object: ResponseCallback<Boolean> {
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
                override fun success(data: Boolean) {
                    // The subscription is skipped when no user id is set, but the fetch is still
                    // reported as successful.
                    if (MyApplication.appInstance.myUserId != null) {
                        repository.subscribeNotifications(MyApplication.appInstance.myUserId!!)
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.success(data)
                    }
                }
            })
        }
    }

    override fun getNotificationsDatasource(callback: DomainCallback<LiveData<List<Notification>>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getNotificationsDatasource { response ->
                GlobalScope.launch(Dispatchers.Main) {
                    // The LiveData is mapped rather than read, so every later emission is also
                    // converted to a Notification list.
                    callback.success(Transformations.map(response) { it.toNotificationList() })
                }
            }
        }
    }

    override fun getNewNotificationsDatasource(callback: DomainCallback<LiveData<Int>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getNewNotificationsDatasource { response ->
                GlobalScope.launch(Dispatchers.Main) {
                    // The repository's count LiveData is passed through unchanged.
                    callback.success(response)
                }
            }
        }
    }

    override fun subscribeNotifications(userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.subscribeNotifications(userId)
        }
    }

    override fun setNotificationsAsWatched() {
        GlobalScope.launch(Dispatchers.IO) {
            repository.setNotificationsAsWatched()
        }
    }

    override fun readNotifications(notificationIds: ArrayList<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.readNotifications(ReadNotificationsRequest(notificationIds))
        }
    }

    /**
     * Reports either the removal error or the result of the fetch that follows it, never both.
     */
    override fun resetNotifications(callback: DomainCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.removeNotifications( object: ResponseCallback<Boolean> {
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
                override fun success(data: Boolean) {
                    // Refetches with the same callback, so a caller inside a private space
                    // receives true without any fetch.
                    getNotifications(callback)
                }
            })
        }
    }

}
