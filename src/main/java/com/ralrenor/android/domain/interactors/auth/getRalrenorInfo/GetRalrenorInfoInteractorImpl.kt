/*
 * Fetches app info from AuthRepository and hands it, converted to VersionApp, to the caller's
 * DomainCallback. runTask only delegates to BaseInteractor, while run queries the repository, and
 * both the success and error outcomes are posted to mMainThread before mCallback sees them.
 */
package com.ralrenor.android.domain.interactors.auth.getRalrenorInfo

import com.ralrenor.android.chat.domain.repository.remote.api.response.VersionAppResponseData
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.VersionApp
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.toVersionApp
import javax.inject.Inject

class GetRalrenorInfoInteractorImpl : BaseInteractor<VersionApp>(), GetRalrenorInfoInteractor {

    @Inject
    lateinit var repository: AuthRepository

    /**
     * Injection has to happen at construction, because run reads the lateinit repository and would
     * throw if it were still unset.
     */
    init {
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun runTask(callback: DomainCallback<VersionApp>) {
        super.runTask(callback)
    }

    override fun run() {
        repository.getRalrenorInfo(object : ResponseCallback<VersionAppResponseData> {
            override fun error(error: ResponseError) {
                mMainThread.post {
                    // The repository error is mapped by its code into a domain error before it
                    // reaches the callback.
                    mCallback.error(ErrorParser.toDomainErrorByCode(error))
                }
            }

            override fun success(data: VersionAppResponseData) {
                mMainThread.post {
                    // The response is converted with toVersionApp inside the main-thread post.
                    mCallback.success(data.toVersionApp())

                }
            }
        })
    }

}
