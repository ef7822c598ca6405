/*
 * Turns the delete-account HTTP result into a Boolean taken from the body's isSuccess flag. Any
 * failure becomes a ResponseError tagged DELETE_ACCOUNT.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.DeleteAccountResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountCallback(private val callback: ResponseCallback<Boolean>) : Callback<DeleteAccountResponse> {
    override fun onFailure(call: Call<DeleteAccountResponse>, t: Throwable) {
        // Transport failures carry -1 as the code because there is no HTTP status, whereas
        // non-success replies carry the real status, e.g. 404.
        callback.error(ResponseError("DELETE_ACCOUNT", -1))
    }

    override fun onResponse(
        call: Call<DeleteAccountResponse>,
        response: Response<DeleteAccountResponse>?
    ) {
        if (response != null) {

            if (response.isSuccessful) {

                // An empty successful body ends without any callback.
                val body: DeleteAccountResponse = response.body() ?: return
                callback.success(body.isSuccess)

            } else callback.error(
                ResponseError(
                    "DELETE_ACCOUNT",
                    response.code()
                )
            )
        }
    }
}
