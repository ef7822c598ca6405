/*
 * Records locally that notifications have been watched once the server confirms it: on an HTTP
 * success whose body reports success, setNotificationsAsWatched runs on an IO coroutine.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SetNotificationsAsWatchedCallback(private val repository: UserRepositoryImpl) :
    Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>?) {
        if (response?.isSuccessful == true) {
            val successResponse = response.body()
            successResponse?.let {
                // A body without success, a failed HTTP status or a transport failure changes
                // nothing locally and reports to no caller.
                if (it.isSuccess) {
                    GlobalScope.launch(Dispatchers.IO) {
                        repository.notificationsDao.setNotificationsAsWatched()
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
    }
}
