/*
 * Accepts the terms and conditions by calling the auth repository on the IO dispatcher, then
 * passes its Boolean result or error back to the caller on the main dispatcher.
 */
package com.ralrenor.android.domain.interactors.myprofile.acceptTermsAndConditions

import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.models.parsers.ErrorParser

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AcceptTermsAndConditionsInteractorImpl : AcceptTermsAndConditionsIntercator {
    @Inject
    lateinit var repository: AuthRepository
    /**
     * Injection must run here, before any call, because the lateinit repository is read inside
     * acceptTermsAndConditions.
     */
    init {
        DaggerComponents.repositoryComponent.inject(this)
    }

    override fun acceptTermsAndConditions(callback: DomainCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            repository.acceptTermsAndConditions(object : ResponseCallback<Boolean> {
                override fun error(error: ResponseError) {
                    // Both results are re-posted to Main, so the caller's callback runs on the
                    // main thread whatever thread the repository answers on. Errors are mapped to
                    // domain errors first.
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(ErrorParser.toDomainErrorByCode(error))
                    }
                }

                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data)

                    }
                }

            })

        }

    }
}
