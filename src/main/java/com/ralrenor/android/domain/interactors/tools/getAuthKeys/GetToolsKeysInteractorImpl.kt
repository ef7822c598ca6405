/*
 * Fetches menu tools from the backend and returns them through the DomainCallback given to
 * runTask. getData calls getToolsUrl with a response callback, then turns the reply into domain
 * models or domain errors. Both outcomes are reported by posting to mMainThread and calling
 * mCallback, both inherited from BackendProviderInteractor.
 */
package com.ralrenor.android.domain.interactors.tools.getAuthKeys

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsResponse
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl
import com.ralrenor.android.domain.base.BackendProviderInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.MenuTools
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.toDomainModel

class GetToolsKeysInteractorImpl : BackendProviderInteractor<List<MenuTools>>(BackendProviderRepositoryImpl()), GetToolsKeysInteractor {

    /**
     * Passed unchanged as the first argument of every getToolsUrl call.
     */
    private val platformShortCode = ""

    override fun getData() {
        getToolsUrl(
            platformShortCode,
            object : ResponseCallback<MenuToolsResponse> {
                override fun success(data: MenuToolsResponse) {
                    // Converts the response to domain models before posting, so the posted block
                    // only hands over the finished list.
                    val menuTools: List<MenuTools> = data.toDomainModel()
                    // Posting means the caller's success runs later through mMainThread, not
                    // inline in this response callback.
                    mMainThread.post { mCallback.success(menuTools) }
                }

                override fun error(error: ResponseError) {
                    // ErrorParser maps the backend error by its code to a domain error before it
                    // reaches the caller, again posted through mMainThread.
                    mMainThread.post { mCallback.error(ErrorParser.toDomainErrorByCode(error)) }
                }
            })
    }

    override fun runTask(callback: DomainCallback<List<MenuTools>>) {
        // Only forwards to the base implementation and adds no behavior of its own.
        super.runTask(callback)
    }
}
