/*
 * Adapts the blocked-contacts repository to domain callbacks: each method starts a coroutine on
 * the IO dispatcher, calls the repository, and delivers the outcome on the main dispatcher. The
 * two getters wrap the repository's entity LiveData in a mapped LiveData, so conversion to
 * BlockedUser models or usernames reruns whenever the source emits instead of happening once.
 * ErrorParser turns repository errors into domain errors. loadBlockedContacts passes a Boolean
 * through and accepts a null callback.
 */
package com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.data.room.entities.BlockedUserEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.BlockedUser
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toBlockedContactList
import com.ralrenor.android.domain.models.parsers.toUsernameList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetBlockedContactsInteractorImpl : GetBlockedContactsInteractor{

    /**
     * All three methods share this one repository instance, which is created with the interactor.
     */
    val repository = BlockedContactsRepositoryImpl()

    override fun getBlockedContacts(callback: DomainCallback<LiveData<List<BlockedUser>>>) {
        GlobalScope.launch (Dispatchers.IO){
            repository.getBlockedContacts(object : ResponseCallback<LiveData<List<BlockedUserEntity>>>{
                override fun success(data: LiveData<List<BlockedUserEntity>>) {
                    // Transformations.map returns a new LiveData that applies toBlockedContactList
                    // to each list the entity LiveData emits while the result has an active
                    // observer, so no conversion happens at this point.
                    val blockedUserLiveData: LiveData<List<BlockedUser>> = Transformations.map(data) { it.toBlockedContactList() }
                    // The result is posted to the main dispatcher so callers can observe it on the
                    // UI thread. These GlobalScope coroutines are not cancelled with any caller
                    // lifecycle.
                    GlobalScope.launch (Dispatchers.Main){
                        callback.success(blockedUserLiveData)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch (Dispatchers.Main){
                        // The repository's ResponseError is mapped by its code into a domain error
                        // before it reaches the caller.
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }

                }
            })
        }
    }

    override fun getBlockedContactsUsername(callback: DomainCallback<LiveData<List<String>>>) {
        GlobalScope.launch (Dispatchers.IO){
            repository.getBlockedContacts(object : ResponseCallback<LiveData<List<BlockedUserEntity>>>{
                override fun success(data: LiveData<List<BlockedUserEntity>>) {
                    // This follows the same flow as getBlockedContacts, but toUsernameList reduces
                    // each emitted entity list to usernames.
                    val blockedContacts: LiveData<List<String>> = Transformations.map(data) { it.toUsernameList() }
                    GlobalScope.launch (Dispatchers.Main){
                        callback.success(blockedContacts)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch (Dispatchers.Main){
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }

                }
            })
        }
    }

    override fun loadBlockedContacts(callback: DomainCallback<Boolean>?) {
        GlobalScope.launch (Dispatchers.IO){
            repository.loadBlockedContacts(object : ResponseCallback<Boolean>{
                override fun success(data: Boolean) {
                    GlobalScope.launch (Dispatchers.Main){
                        // Because of the safe call, a null callback still triggers the load but
                        // discards its result and any error.
                        callback?.success(data)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch (Dispatchers.Main){
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
            })
        }
    }


}
