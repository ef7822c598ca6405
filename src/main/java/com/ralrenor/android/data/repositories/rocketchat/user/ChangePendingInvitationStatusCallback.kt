/*
 * Reports whether a pending-invitation status change went through. A successful HTTP reply with a
 * body yields true, and a network failure or non-success status yields the default error.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ChangePendingInvitationStatusCallback(private val callback: ResponseCallback<Boolean>) : Callback<SuccessResponse> {
    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>?) {
        if (response != null) {
            if (response.isSuccessful) {
                // A successful reply with an empty body returns without calling the callback, so
                // the caller hears nothing.
                response.body() ?: return

                // isSuccessful is already known to be true here, so the value delivered is always
                // true.
                callback.success(response.isSuccessful)
            } else {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        }
    }
}
