/*
 * Implements the friend-list operations by calling the injected user repository from a coroutine
 * on the IO dispatcher. Each result is passed to the caller's callback from a coroutine on the
 * main dispatcher. Repository errors are converted by the error parser before they are passed on.
 * The repository is injected in the init block, so it is ready before any method runs. A
 * successful reset starts a reload of the friend list with no callback.
 */
package com.ralrenor.android.domain.interactors.contacts.getFriendList

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.presentation.models.mappers.toContactList
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetFriendListInteractorImpl : GetFriendListInteractor {

    /**
     * The repository component sets this in init, and every method reads it; as a lateinit
     * property it throws if read before injection.
     */
    @Inject
    lateinit var repository: UserRepository

    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun getFriendsList(callback: DomainCallback<LiveData<List<ContactListItem>>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.getFriendList(object : ResponseCallback<LiveData<List<ContactEntity>>> {
                override fun success(data: LiveData<List<ContactEntity>>) {
                    // The mapping is lazy: each time the source LiveData emits, its entity list is
                    // converted to contact items, but only while the mapped LiveData has an active
                    // observer.
                    val contacts = Transformations.map(data) {
                        it.toContactList()
                    }
                    // The callback runs on the main thread rather than on whichever thread the
                    // repository called back on.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.success(contacts)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
            })
        }
    }

    override fun loadFriendList(callback: DomainCallback<List<ContactEntity>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            // The current private space id from shared preferences goes in as the second argument,
            // so the list loaded depends on the active space.
            repository.loadFriendList(object : ResponseCallback<List<ContactEntity>> {
                override fun success(data: List<ContactEntity>) {
                    // With a null callback no main-thread coroutine is started, but the repository
                    // load still runs; resetFriendList relies on this to reload without waiting
                    // for the result.
                    if (callback != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback.success(data)
                        }
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }
            }, SharedPreferencesPrivateSpaces.spaceId)
        }
    }

    override fun resetFriendList(callback: DomainCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.resetFriendList(object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The reload runs in its own coroutine, so success(true) is reported
                        // before the reload finishes, and any reload error is dropped because no
                        // callback is passed.
                        loadFriendList(null)
                        callback.success(true)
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
}
