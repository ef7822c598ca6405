/*
 * Builds OkHttp clients whose requests get auth, device and space headers added on the way out.
 * makeHttpClient registers the header interceptor first and ErrorResponseInterceptor second, so
 * the second one sees the request with the headers already set. The header values come from
 * MyApplication, SharedPreferencesManager and SharedPreferencesPrivateSpaces, and they are read
 * again for every request rather than once when the client is built.
 */
package com.ralrenor.android.base

import com.ralrenor.android.BuildConfig
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.repositories.interceptor.ErrorResponseInterceptor
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClientFactory {
    companion object {

        const val HEADER_USER_TOKEN = "X-Auth-Token"
        const val HEADER_USER_ID = "X-User-Id"
        const val HEADER_DEVICE_TYPE = "x-device-type"
        const val HEADER_DEVICE_VERSION = "x-device-version"
        const val HEADER_PRIVATE_SPACES = "spaceid"

        val instance = RocketChatApiClient()
        /**
         * A non-null accessToken given to makeHttpClient overrides the stored token for every
         * request of that client. A null accessToken falls back to
         * SharedPreferencesManager.getToken() each time a request is sent.
         */
        private fun accessTokenProvidingInterceptor(accessToken: String?) = Interceptor { chain ->
            val myApp = MyApplication.appInstance
            val userId: String? = myApp.getMyUserId()
            val token = accessToken ?: SharedPreferencesManager.getToken()

            val requestBuilder = chain.request().newBuilder()
            // The two auth headers are sent together or not at all. An empty token or a null user
            // id sends the request without auth, but it still gets the device headers.
            if (token.isNotEmpty() && userId != null) {
                requestBuilder.addHeader(HEADER_USER_TOKEN, token).addHeader(
                    HEADER_USER_ID,
                    userId
                )
            }
            requestBuilder.addHeader(HEADER_DEVICE_TYPE, "android")
            requestBuilder.addHeader(HEADER_DEVICE_VERSION, BuildConfig.VERSION_CODE.toString())
            // The space header is sent only outside the global space, so requests in the global
            // space carry no spaceid at all.
            if (!SharedPreferencesPrivateSpaces.isGlobalSpace()) {
                requestBuilder.addHeader(HEADER_PRIVATE_SPACES, SharedPreferencesPrivateSpaces.getSpaceId())
            }
            chain.proceed(requestBuilder.build())
        }

        private fun logInterceptor(): HttpLoggingInterceptor {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            return logging
        }

        @JvmOverloads
        fun makeHttpClient(accessToken: String? = null): OkHttpClient {
            val builder = OkHttpClient.Builder()
            builder.addInterceptor(accessTokenProvidingInterceptor(accessToken))
            builder.addInterceptor(ErrorResponseInterceptor())
            builder.connectTimeout(1, TimeUnit.MINUTES)
            builder.readTimeout(1, TimeUnit.MINUTES)
            builder.writeTimeout(1, TimeUnit.MINUTES)
            return builder.build()
        }
    }

}
