/*
 * Turns private-space repository calls into asynchronous callback results. Each public method
 * starts a GlobalScope coroutine on the IO dispatcher, awaits one repository call, and then
 * switches to the Main dispatcher to report either the success payload or a DEFAULT DomainError,
 * so the result always arrives after the method has returned. All calls share one repository
 * instance, and the space id and name are shared through SharedPreferencesPrivateSpaces. No call
 * order is required, and the coroutines are not tied to the caller's lifetime.
 */
package com.ralrenor.android.domain.interactors.spaces

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.privatespaces.domain.model.MySpaces
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.privatespaces.domain.repository.remote.response.JoinSpaceResponse
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpacesInteractorImpl : SpacesInteractor {
    /**
     * Built once per interactor, from the application base URL and a freshly made HTTP client.
     */
    val privateSpacesRepository = PrivateSpacesRepository(
        MyApplication.ralrenorUrl(),
        HttpClientFactory.makeHttpClient()
    )

    /**
     * The stored space id selects which name is fetched. On success the name is cached in
     * preferences before the callback runs, so code reacting to the callback reads the new value.
     * On any non-Success result the cached name is left unchanged.
     */
    override fun getCurrentSpaceName(callback: DomainCallback<String>) {
        GlobalScope.launch(Dispatchers.IO) {
            val spaceId = SharedPreferencesPrivateSpaces.getSpaceId()
            val response = privateSpacesRepository.getCurrentSpaceName(spaceId)
            if (response is ResultPrivateSpace.Success) {
                val spaceName = response.data.name
                SharedPreferencesPrivateSpaces.setCurrentSpaceName(spaceName)
                withContext(Dispatchers.Main) { callback.success(spaceName) }

            } else
                withContext(Dispatchers.Main) { callback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }

    }

    /**
     * A null callback still sends the request, and the safe calls simply drop the result.
     */
    override fun getPendingSpaces(callback: DomainCallback<List<SpaceResponsePending>>?) {
        GlobalScope.launch(Dispatchers.IO) {
            when (val response = privateSpacesRepository.getPendingSpaces()) {
                is ResultPrivateSpace.Success -> {
                    withContext(Dispatchers.Main) { callback?.success(response.data) }
                }

                else -> {
                    withContext(Dispatchers.Main) { callback?.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
                }
            }
        }
    }

    /**
     * Like getPendingSpaces, a null callback discards the MySpaces result.
     */
    override fun getSpaces(callback: DomainCallback<MySpaces>?) {
        SharedPreferencesPrivateSpaces.getSpaceId()
        GlobalScope.launch(Dispatchers.IO) {
            val response = privateSpacesRepository.getSpaces()

            if (response is ResultPrivateSpace.Success)
                withContext(Dispatchers.Main) { callback?.success(response.data) }
            else
                withContext(Dispatchers.Main) { callback?.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }
    }

    override fun joinSpaces(spaceId: String, callback: DomainCallback<Boolean>) {

        GlobalScope.launch(Dispatchers.IO) {
            val response = privateSpacesRepository.joinSpace(spaceId)
            if (response is ResultPrivateSpace.Success) {
                // Success data must be a JoinSpaceResponse for this cast. Only its joined flag is
                // reported, so a successful call can still deliver false.
                val joinSpaceResponse = response.data as JoinSpaceResponse
                withContext(Dispatchers.Main) { callback.success(joinSpaceResponse.joined) }
            } else
                withContext(Dispatchers.Main) { callback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }
    }

    /**
     * The Space from the response is passed on as is, and the stored space id is not updated here.
     */
    override fun switchSpace(spaceId: String, callback: DomainCallback<Space>) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = privateSpacesRepository.switchSpace(spaceId)
            if (response is ResultPrivateSpace.Success)
                withContext(Dispatchers.Main) { callback.success(response.data) }
            else
                withContext(Dispatchers.Main) { callback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }
    }

}
