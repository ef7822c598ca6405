/*
 * Builds the Retrofit service for the backend provider API on an OkHttp client. That client runs
 * an error-response interceptor and then appends the stored access token to each request as a
 * query parameter. Each create call builds a new OkHttp client and Retrofit instance, using the
 * base URL that MyApplication.bpUrl() returns at that moment.
 */
package com.ralrenor.android.data.retrofit.backendProviderApi

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.repositories.interceptor.ErrorResponseInterceptor
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BackendProviderApiClient {
    companion object {
        /**
         * Shared instance that holds no state of its own.
         */
        val instance = BackendProviderApiClient()
    }

    private fun headersInterceptor(): Interceptor {
        return object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                val originalUrl = request.url

                val accessToken = SharedPreferencesManager.getAccessToken()

                var newHttpUrl: HttpUrl? = null
                // The token is read on every request, so a newly stored token applies at once. For
                // example, token abc turns /api/v1/users into /api/v1/users?access_token=abc. An
                // empty token leaves the URL unchanged.
                if (accessToken.isNotEmpty()) {
                    newHttpUrl = originalUrl.newBuilder()
                        .addQueryParameter("access_token", accessToken)
                        .build()
                }

                val requestBuilder = request.newBuilder()
                if(newHttpUrl != null) {
                    requestBuilder.url(newHttpUrl)
                }

                return chain.proceed(requestBuilder.build())
            }
        }
    }

    private fun logInterceptor(): HttpLoggingInterceptor {
        val logInterceptor = HttpLoggingInterceptor()
        logInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return logInterceptor
    }

    private fun makeHttpClient(): OkHttpClient {
        // Application interceptors run in the order they are added. ErrorResponseInterceptor
        // therefore sees the request before the token is added and sees the final response.
        // Connect, read and write each time out after one minute.
        return OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor())
            .addInterceptor(headersInterceptor())
            .connectTimeout(1, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    fun create(): BackendProviderApiService {

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(makeHttpClient())
            .baseUrl(MyApplication.bpUrl())
            .build()
            .create(BackendProviderApiService::class.java)
    }
}
