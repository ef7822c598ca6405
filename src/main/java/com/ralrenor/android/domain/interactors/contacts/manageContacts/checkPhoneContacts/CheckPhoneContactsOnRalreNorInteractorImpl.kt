/*
 * Runs phone-contact lookups and storage off the main thread. Each method launches a coroutine on
 * Dispatchers.IO and calls the injected UserRepository. Results come back to the caller's
 * DomainCallback on Dispatchers.Main, after entities are mapped to ContactListItem and repository
 * errors are turned into domain errors by ErrorParser. Every method returns at once, so results
 * arrive later through the callback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.checkPhoneContacts

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations

import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.ContactRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.room.entities.PhoneContactEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.presentation.models.mappers.toPhoneContactEntity
import com.ralrenor.android.presentation.models.mappers.toPhoneContactList

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckPhoneContactsOnRalreNorInteractorImpl : CheckPhoneContactsOnRalreNorInteractor {
    @Inject
    lateinit var repository: UserRepository

    init {
        // Field injection runs in the initializer because the class is built without constructor
        // arguments; without this call, the lateinit repository would throw on first use.
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun loadPhoneContacts(contactsRequest: List<ContactRequest>,
                                   callback: DomainCallback<List<ContactListItem>>) {
        GlobalScope.launch(Dispatchers.IO) {
            // The repository reports through a callback, so each branch switches to
            // Dispatchers.Main before calling the domain callback; the callback therefore always
            // runs on the main thread.
            repository.checkPhoneContacts(contactsRequest, object : ResponseCallback<List<PhoneContactEntity>> {
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: List<PhoneContactEntity>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data.toPhoneContactList())
                    }
                }
            })
        }
    }


    /**
     * The callback is nullable; with null, the repository call still runs but the safe calls drop
     * its result or error.
     */
    override fun getPhoneContactList(callback: DomainCallback<List<ContactListItem>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getPhoneContactList(object : ResponseCallback<List<PhoneContactEntity>> {
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: List<PhoneContactEntity>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.success(data.toPhoneContactList())
                    }
                }
            })
        }
    }

    /**
     * No callback is taken, so the caller gets neither a result nor an error; the items are mapped
     * to entities before the repository call.
     */
    override fun insertPhoneContacts(contacts: List<ContactListItem>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.insertPhoneContacts(contacts.toPhoneContactEntity())
        }
    }

    override fun getPhoneContactsList(callback: DomainCallback<LiveData<List<ContactListItem>>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getPhoneContactsList(object : ResponseCallback<LiveData<List<PhoneContactEntity>>> {
                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: LiveData<List<PhoneContactEntity>>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // Transformations.map wraps the repository LiveData, so each list it emits
                        // is converted to ContactListItem on the main thread while the result is
                        // observed.
                        callback?.success(Transformations.map(data) { it.toPhoneContactList() })
                    }
                }
            })
        }
    }
}
