/*
 * Handles the HTTP reply to a friend list request. A successful reply whose body reports success
 * is converted to contact entities, written to the contacts table on an IO coroutine and handed to
 * the optional caller callback. An HTTP error, a missing body, a body without success and a
 * transport failure are all reported as the same default error type and code.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.room.entities.ContactEntity
import com.ralrenor.android.chat.domain.repository.remote.api.response.FriendListResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.models.parsers.toContactEntityList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class FriendListCallback(
    private val repository: UserRepositoryImpl,
    private val callback: ResponseCallback<List<ContactEntity>>?
) : Callback<FriendListResponse> {
    override fun onResponse(call: Call<FriendListResponse?>, response: Response<FriendListResponse?>?) {
        if (response?.isSuccessful == true) {
            val friendListResponse = response.body()
            friendListResponse?.let {
                if (it.isSuccess) {
                    // A null friend array becomes an empty list, so the empty list still goes to
                    // updateFriendList and reaches the caller as a success rather than an error.
                    val contacts = it.friends?.toContactEntityList() ?: arrayListOf()
                    // The database write runs on a background coroutine, and success is delivered
                    // right away without waiting for that write to finish.
                    GlobalScope.launch(Dispatchers.IO) {
                        repository.contactsDao.updateFriendList(contacts)
                    }
                    callback?.apply {
                        success(contacts)
                    }
                } else {
                    callback?.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            } ?: run {
                callback?.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        } else if (response != null) {
            callback?.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
        }
    }

    override fun onFailure(call: Call<FriendListResponse>, t: Throwable) {
        callback?.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }
}
