/*
 * Builds the Retrofit NotificationService used by TokenRepository and supplies safeApiCall, which
 * turns thrown exceptions into Result.Error. One NotificationClient is shared through getInstance,
 * but each create call builds a fresh OkHttpClient and Retrofit instance.
 */
package com.ralrenor.android.notifications.domain.repository.remote

import com.ralrenor.android.notifications.domain.repository.remote.safecall.Result
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NotificationClient {

    companion object {

        private val instance: NotificationClient = NotificationClient()

        fun getInstance() = instance

        /**
         * Any Exception from call other than cancellation, including timeouts and I/O errors, has its stack trace printed
         * and becomes Result.Error(-1, null).
         */
        suspend fun <T> safeApiCall(call: suspend () -> Result<T>): Result<T> {
            try {
                return call()
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation still stops the caller instead of being
                // reported as a failed request.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                return Result.Error(-1, null)
            }
        }
    }

    private fun makeHttpClient(
        interceptors: ArrayList<Interceptor>
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        // Added as application interceptors in list order, so the first element sees each request
        // first.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        // Each timeout is one minute. Exceeding one throws an I/O exception, which safeApiCall
        // turns into Result.Error.
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.readTimeout(1, TimeUnit.MINUTES)
        builder.writeTimeout(1, TimeUnit.MINUTES)
        return builder.build()
    }

    fun create(baseUrl: String, interceptors: ArrayList<Interceptor>): NotificationService {
        val builder: Retrofit.Builder = Retrofit.Builder()
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.baseUrl(baseUrl)
        builder.client(makeHttpClient(interceptors))
        return builder.build().create(NotificationService::class.java)
    }
}
