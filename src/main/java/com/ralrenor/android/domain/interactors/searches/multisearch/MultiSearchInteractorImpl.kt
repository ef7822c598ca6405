/*
 * Runs the search through the injected user repository on the IO dispatcher and hands the result
 * back on the main dispatcher. Repository errors are converted to domain errors before delivery.
 */
package com.ralrenor.android.domain.interactors.searches.multisearch

import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MultiSearchInteractorImpl : MultiSearchInteractor {

    /**
     * Injection runs in init, so the repository is set before any call to search can use it.
     */
    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    @Inject
    lateinit var repository: UserRepository

    override fun search(search: String, callback: DomainCallback<Boolean>?) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.multisearch(search, object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    // Each reply is relaunched on Main so the caller's callback runs on the main
                    // thread; with a null callback the result is dropped.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback?.success(data)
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
}
