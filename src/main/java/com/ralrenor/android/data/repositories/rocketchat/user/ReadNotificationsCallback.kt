/*
 * Marks notifications as read in the local database once the server confirms the read request.
 * Only an HTTP success whose body reports success triggers the write, and the ids come from the
 * request object given at construction.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.request.ReadNotificationsRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ReadNotificationsCallback(
    private val repository: UserRepositoryImpl,
    private val request: ReadNotificationsRequest
) : Callback<SuccessResponse> {
    override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>?) {
        if (response?.isSuccessful == true) {
            val successResponse = response.body()
            successResponse?.let {
                if (it.isSuccess) {
                    // The DAO update runs on an IO coroutine; every other reply and every
                    // transport failure leaves local state untouched.
                    GlobalScope.launch(Dispatchers.IO) {
                        repository.notificationsDao.setNotificationsReaded(request.ids)
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
    }
}
