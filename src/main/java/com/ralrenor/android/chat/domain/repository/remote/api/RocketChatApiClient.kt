package com.ralrenor.android.chat.domain.repository.remote.api

import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RocketChatApiClient() {

    fun create(baseUrlStory: String, client: OkHttpClient): RocketChatApiService {
        return Retrofit.Builder().apply {
            addConverterFactory(GsonConverterFactory.create())
            baseUrl(baseUrlStory)
            client(client)
        }.build().create(RocketChatApiService::class.java)
    }

    companion object {
        private val instance: RocketChatApiClient = RocketChatApiClient()

        @JvmStatic
        fun getInstance(): RocketChatApiClient = instance

        /**
         * Any Exception but a cancellation thrown by call is printed and returned as Error(-1,
         * null), so callers get a result instead; Throwables that are not Exceptions still propagate.
         */
        suspend fun <T : Any> safeApiCall(call: suspend () -> ResultChatApi<T>): ResultChatApi<T> =
            try {
                call()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                ResultChatApi.Error(-1, null)
            }
    }
}
