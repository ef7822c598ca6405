/*
 * Starts the user-data subscription by handing it to an injected UserRepository on a background
 * coroutine. The caller gets no result, error or completion signal back.
 */
package com.ralrenor.android.domain.interactors.subscriptions.getUserData

import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class GetUserDataInteractorImpl : GetUserDataInteractor {

    @Inject
    lateinit var repository: UserRepository

    init {
        // Runs during construction so that repository is set before any call to subscribeUserData.
        // Reading it before injection would throw UninitializedPropertyAccessException.
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun subscribeUserData() {
        // The coroutine is not tied to any lifecycle scope. This method returns at once, and
        // nothing here waits for, observes or cancels the work.
        GlobalScope.launch(Dispatchers.IO) {
            repository.subscribeUserData()
        }

    }
}
