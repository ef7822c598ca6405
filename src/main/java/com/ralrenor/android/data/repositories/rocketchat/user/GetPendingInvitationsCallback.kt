/*
 * Delivers the pending-invitation list from a successful HTTP reply whose success flag is true.
 * Network failures, non-success statuses and a missing or false flag all produce the same default
 * error.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.PendingContactResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetPendingListResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetPendingInvitationsCallback(private val callback: ResponseCallback<List<PendingContactResponse>>) : Callback<GetPendingListResponse> {
    override fun onFailure(call: Call<GetPendingListResponse>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(
        call: Call<GetPendingListResponse>,
        response: Response<GetPendingListResponse>?
    ) {
        if (response != null) {
            if (response.isSuccessful) {

                val body: GetPendingListResponse? = response.body()

                // The list is passed on as received and is not stored locally, unlike the
                // notifications and phone-contacts paths.
                if(body?.success == true){
                    // The return keeps the fallthrough error below from also being sent.
                    callback.success(body.pendingList); return
                }

                // Reached for a null body, a null flag or success set to false.
                callback.error(ResponseError (ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            } else {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        }
    }

}
