/*
 * Sends a translation request through a Retrofit service and reports either the translated text or
 * a default error to a ResponseCallback. The request is enqueued, so the outcome arrives later
 * through Retrofit's asynchronous callback and not on return from translate.
 */
package com.ralrenor.android.data.repositories.translation

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.models.requestModels.TranslationRequest
import com.ralrenor.android.data.models.responseModels.TranslationResponse
import com.ralrenor.android.data.retrofit.translationApi.TranslationApiClient
import com.ralrenor.android.data.retrofit.translationApi.TranslationApiService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TranslateRepositoryImpl: TranslationRepository {

    /**
     * Built once, on first access, from the shared client. If it is null, translate does nothing
     * and the callback is never called.
     */
    private val translationService: TranslationApiService? by lazy {
        TranslationApiClient.instance.create()
    }

    override fun translate(request: TranslationRequest, callback: ResponseCallback<String>) {
        translationService?.translate(request)?.enqueue(object : Callback<TranslationResponse>{
            override fun onResponse(call: Call<TranslationResponse>?, response: Response<TranslationResponse>?) {
                // A null response, or a successful response with a null body, reaches neither
                // success nor error, so the callback gets no answer in those cases.
                if (response != null) {
                    if (response.isSuccessful) {
                        response.body()?.let {
                            callback.success(it.text)
                        }
                    } else {
                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR,ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                    }
                }
            }
            // Network or conversion failures map to the same default error as an unsuccessful HTTP
            // status.
            override fun onFailure(call: Call<TranslationResponse>?, t: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR,ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
            })
        }

    companion object {
        val TAG = TranslateRepositoryImpl::class.java.name
    }
}
