/*
 * Registers and unregisters a device's push token with the notification backend without blocking
 * the caller. Each call launches a coroutine on the IO dispatcher and wraps the request in
 * NotificationClient.safeApiCall. A 2xx response maps to Result.Success(true), and anything else
 * maps to Result.Error(-1, null). That Result is never handed back to the caller, so outcomes show
 * only under the NOTIFICATIONS log tag.
 */
package com.ralrenor.android.notifications.domain.repository

import android.util.Log
import com.ralrenor.android.notifications.domain.repository.remote.NotificationClient
import com.ralrenor.android.notifications.domain.repository.remote.NotificationService
import com.ralrenor.android.notifications.domain.repository.remote.request.RegisterTokenRequest
import com.ralrenor.android.notifications.domain.repository.remote.safecall.Result
import java.net.URLEncoder
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Interceptor

class TokenRepository(notificationsUrl: String, interceptors: ArrayList<Interceptor>) {

    /**
     * Built once per repository from the shared NotificationClient, so every request from this
     * instance uses the same base URL and interceptor chain.
     */
    private val restClient: NotificationService = NotificationClient.getInstance()
        .create(notificationsUrl, interceptors)
    /**
     * Requests run off the caller's thread on the IO dispatcher. Nothing here cancels this scope,
     * so launched calls run until they finish or time out.
     */
    private val repositoryScope = CoroutineScope(Dispatchers.IO)

    fun registerToken(username: String, token: String, deviceId: String) {
        repositoryScope.launch {
            NotificationClient.safeApiCall {
                val registerTokenRequest = RegisterTokenRequest()
                registerTokenRequest.username = username
                val locale: Locale = Locale.getDefault()
                // Only the language part of the default locale is sent. For example, a
                // Spanish-Spain locale gives "es", not "es_ES".
                val lng: String = locale.getLanguage()
                registerTokenRequest.configuration =
                    RegisterTokenRequest.Configuration(lng, token, deviceId)
                // Same transport value as unregisterToken, so both address
                // /v1/transports/android-push-ralrenor.
                val response = restClient.registerToken("android-push-ralrenor", registerTokenRequest)
                if (response.isSuccessful) {
                    Log.v("NOTIFICATIONS", "Token registered")
                    Result.Success(true)
                } else {
                    Log.e("NOTIFICATIONS", "Error to register token....")
                    Result.Error(-1, null)
                }
            }
        }
    }

    fun unregisterToken(token: String) {
        // Encoding runs on the caller's thread before launch, so the coroutine captures only the
        // encoded string.
        val encodedToken = URLEncoder.encode(token, "UTF-8")
        repositoryScope.launch {
            NotificationClient.safeApiCall {
                val response =
                    restClient.unregisterToken("android-push-ralrenor", encodedToken)
                if (response.isSuccessful) {
                    Log.v("NOTIFICATIONS", "Token unregistered succesfully")
                    Result.Success(true)
                } else {
                    Log.e("NOTIFICATIONS", "Error to unregister token")
                    Result.Error(-1, null)
                }
            }
        }
    }
}
