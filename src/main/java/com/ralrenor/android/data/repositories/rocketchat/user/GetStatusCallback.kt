/*
 * Resumes a suspended coroutine with a user's status string from the HTTP reply. It resumes with
 * null when the call fails, the reply is not successful, or the body or status is null.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.UserStatusResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class GetStatusCallback(private val continuation: Continuation<String?>) : Callback<UserStatusResponse> {

    override fun onFailure(call: Call<UserStatusResponse>, t: Throwable) {
        continuation.resume(null)
    }

    override fun onResponse(call: Call<UserStatusResponse>, response: Response<UserStatusResponse>?) {
        continuation.resume(response?.body()?.status)
    }

}
