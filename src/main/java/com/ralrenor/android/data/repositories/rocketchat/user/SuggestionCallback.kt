/*
 * Forwards the reply to a suggestion list request to the caller. The parsed list from a successful
 * reply goes to success, while a missing body, an HTTP error or a transport failure all become the
 * same default error.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SuggestionCallback(private val callback: ResponseCallback<List<SuggestionResponse>>) : Callback<List<SuggestionResponse>> {
    override fun onResponse(call: Call<List<SuggestionResponse>>, response: Response<List<SuggestionResponse>>?) {
        response?.let { res ->
            if (res.isSuccessful) {
                // An empty list still counts as a success; only a null body is treated as an
                // error.
                res.body()?.let { list ->
                    callback.success(list)
                } ?: kotlin.run {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR,ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            } else {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR,ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        }
    }

    /**
     * The Throwable's detail is not passed on; the caller sees only the default error type and
     * code.
     */
    override fun onFailure(call: Call<List<SuggestionResponse>>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR,ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }
}
