/*
 * Applies the user's presence from a status reply in two places: the cached current user in the
 * key-value store and the in-memory profile state of the application. Both updates run on an IO
 * coroutine, and they happen only when a current user is stored.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.response.UserStatusResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class UserStatusCallback(private val repository: UserRepositoryImpl) : Callback<UserStatusResponse> {
    override fun onResponse(call: Call<UserStatusResponse>, response: Response<UserStatusResponse>?) {
        if (response?.isSuccessful == true) {
            response.body()?.let { statusResponse ->
                GlobalScope.launch(Dispatchers.IO) {
                    val currentUser = repository.keyValueDao?.getCurrentUser()
                    if (currentUser != null) {
                        val status = statusResponse.status
                        // The stored string keeps the server's value, and only null becomes
                        // offline; for example, a status of dnd is saved as dnd while the profile
                        // state below becomes OFFLINE.
                        currentUser.status = status ?: "offline"
                        repository.keyValueDao.updateCurrentUser(currentUser)
                        // A missing or unknown status counts as offline
                        MyApplication.appInstance.myProfileData.state =
                            when (statusResponse.status) {
                                "online" -> User.UserPresence.ONLINE
                                "away" -> User.UserPresence.AWAY
                                "busy" -> User.UserPresence.BUSY
                                else -> User.UserPresence.OFFLINE
                            }
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<UserStatusResponse>, t: Throwable) {
    }
}
