/*
 * Fetches a contact's profile by username and user id from the injected user repository and
 * converts the response for the domain callback. Dagger fills the repository field in init, so it
 * is set before runTask can be called on the instance. The request starts on the IO dispatcher.
 * Each result comes back in a new coroutine on Main: success data is mapped with toContactProfile,
 * and errors are mapped by code through ErrorParser.
 */
package com.ralrenor.android.domain.interactors.contacts.getContactProfile

import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toContactProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class GetContactProfileInteractorImpl : GetContactProfileInteractor {

    @Inject
    lateinit var repository: UserRepository

    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun runTask(
        username: String,
        userId: String,
        callback: DomainCallback<ContactProfile>,
    ) {
        // GlobalScope ties this launch to no caller lifecycle, so the request keeps running even
        // if the caller goes away.
        GlobalScope.launch(Dispatchers.IO) {
            repository.getContactProfile(username, userId, object : ResponseCallback<ContactProfileResponse>{
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: ContactProfileResponse) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data.toContactProfile())
                    }
                }
            })
        }
    }
}
