/*
 * Declares operations on blocked contacts, incoming requests and call history. Most members report
 * through a ResponseCallback, while getCallsHistory is a suspend function that returns a Result
 * for a single page.
 */
package com.ralrenor.android.data.repositories.rocketchat.chat

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.call.history.CallsHistory
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.core.coroutines.Result
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.room.entities.BlockedUserEntity

interface BlockedContactsRepository {
    /**
     * The callback carries only a Boolean, not the contacts; the list itself is exposed as
     * LiveData of BlockedUserEntity by the getBlockedContacts overloads.
     */
    fun loadBlockedContacts(responseCallback: ResponseCallback<Boolean>)

    fun checkBlockedContact(
        username: String,
        responseCallback: ResponseCallback<CheckBlockedUserResponse>
    )

    fun blockContact(username: String, responseCallback: ResponseCallback<Boolean>)

    fun unBlockContact(username: String, responseCallback: ResponseCallback<Boolean>)

    fun getBlockedContacts(responseCallback: ResponseCallback<LiveData<List<BlockedUserEntity>>>)

    /**
     * Same data as the callback overload, returned directly.
     */
    fun getBlockedContacts(): LiveData<List<BlockedUserEntity>>

    /**
     * Accepting yields a String, while rejecting yields only a Boolean.
     */
    fun acceptRequest(requestId: String, callback: ResponseCallback<String>)

    fun rejectRequest(requestId: String, callback: ResponseCallback<Boolean>)

    suspend fun getCallsHistory(page: Int): Result<CallsHistory>
}
