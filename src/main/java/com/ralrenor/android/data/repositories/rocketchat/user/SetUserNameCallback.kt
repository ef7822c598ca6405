/*
 * Handles the Retrofit result of a name change. Transport failures and unsuccessful HTTP responses
 * both report the same default error. A successful body passes its success flag to the caller.
 * When that flag is true, the cached current user is read from the key-value store, given the
 * first and last names from the request held since construction, and written back on the IO
 * dispatcher.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.request.SetNameRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback

import com.ralrenor.android.data.errors.ErrorConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Callback for name set calls; stores the new name on the cached current user.
 */
class SetUserNameCallback(
    private val repository: UserRepositoryImpl,
    private val responseCallback: ResponseCallback<Boolean>,
    private val request: SetNameRequest
) : Callback<SuccessResponse> {
    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        responseCallback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
        if (response.isSuccessful) {
            val success = response.body()
            // A successful response with a null body calls neither success nor error, so the
            // caller gets no answer.
            success?.let {
                // The caller is told before the cache update starts, so an immediate read may
                // still return the old name.
                responseCallback.success(it.isSuccess)
                if (it.isSuccess) GlobalScope.launch(Dispatchers.IO) {
                    val currentUser = repository.keyValueDao?.getCurrentUser()
                    // The names come from the request, not from the response body.
                    currentUser?.apply {
                        name = request.firstName
                        lastName = request.lastName
                    }
                    repository.keyValueDao?.updateCurrentUser(currentUser)
                }
            }
        } else {
            responseCallback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
        }
    }

}
