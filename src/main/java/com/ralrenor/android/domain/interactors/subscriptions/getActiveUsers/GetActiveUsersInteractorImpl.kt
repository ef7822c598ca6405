/*
 * Serves active-user data from the injected user repository, turning stored active-user entities
 * into domain users. The lookup by id runs on the IO dispatcher and delivers its result or a
 * parsed domain error on the main dispatcher; subscribing forwards straight to the repository.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.room.entities.ActiveUsersEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toUser

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetActiveUsersInteractorImpl : GetActiveUsersInteractor {

    /**
     * Injection must run in init so the repository is set before any interface method uses it.
     */
    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }


    @Inject
    lateinit var repository: UserRepository


    override fun getActiveUserById(userId: String, callback: DomainCallback<LiveData<User?>>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getActiveUser(userId, object : ResponseCallback<LiveData<ActiveUsersEntity>> {
                override fun success(data: LiveData<ActiveUsersEntity>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Transformations.map returns a LiveData that converts each later entity
                        // emission too, so the caller keeps receiving updates; a null entity maps
                        // to a null user.
                        callback.success(
                            Transformations.map(data) { it?.toUser() }
                        )
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

            })
        }
    }


    override fun getActiveUsers(callback: DomainCallback<LiveData<List<User>>>) {
        GlobalScope.launch(Dispatchers.IO) {

        }
    }

    override fun subscribeActiveUsers(spaceId: String?) {
        // Runs on the calling thread, not inside a coroutine like the lookup.
        repository.subscribeActiveUsers()
    }

}
