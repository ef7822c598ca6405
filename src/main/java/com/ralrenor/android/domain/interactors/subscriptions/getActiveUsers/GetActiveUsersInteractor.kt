/*
 * Declares access to active users as LiveData, looked up as a list or by id, and starting their
 * subscription.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getActiveUsers

import androidx.lifecycle.LiveData

import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetActiveUsersInteractor {


    fun getActiveUsers(callback: DomainCallback<LiveData<List<User>>>)

    fun getActiveUserById(userId: String, callback: DomainCallback<LiveData<User?>>)

    fun subscribeActiveUsers(spaceId: String?)
}
