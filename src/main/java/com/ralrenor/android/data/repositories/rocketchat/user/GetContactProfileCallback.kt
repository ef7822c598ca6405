/*
 * Unwraps a contact profile from the HTTP reply and passes it to the caller. Every other outcome
 * is reported as the same default error: a network failure, a non-success status, a false success
 * flag or a missing profile.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetContactProfileCallback(private val callback: ResponseCallback<ContactProfileResponse>) : Callback<GetContactProfileResponse> {
    override fun onFailure(call: Call<GetContactProfileResponse>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(
        call: Call<GetContactProfileResponse>,
        response: Response<GetContactProfileResponse>?
    ) {
        if (response != null) {
            if (response.isSuccessful) {

                val body: GetContactProfileResponse? = response.body()

                // success must be exactly true; a null body or a null flag counts as failure.
                if(body?.success == true){
                    // The early return stops the default error below from also firing after a
                    // profile has been delivered.
                    body.profile?.let {callback.success(it); return }
                }

                callback.error(ResponseError (ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            } else {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        }
    }

}
