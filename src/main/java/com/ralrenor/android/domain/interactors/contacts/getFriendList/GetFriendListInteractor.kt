/*
 * Declares the friend-list contract: observe contacts as list items, load raw contact entities, or
 * reset the list, with results delivered through callbacks.
 */
package com.ralrenor.android.domain.interactors.contacts.getFriendList

import androidx.lifecycle.LiveData
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetFriendListInteractor {
    fun getFriendsList(callback: DomainCallback<LiveData<List<ContactListItem>>>?)
    fun loadFriendList(callback: DomainCallback<List<ContactEntity>>?)
    fun resetFriendList(callback: DomainCallback<Boolean>)
}
