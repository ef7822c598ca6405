/*
 * Builds a Retrofit TranslationApiService that encodes bodies with Gson and takes its base URL
 * from MyApplication.deeplUrl(). Each create() call makes a fresh OkHttpClient and Retrofit, so
 * callers should keep the returned service rather than call create() per request.
 */
package com.ralrenor.android.data.retrofit.translationApi

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.data.repositories.interceptor.ErrorResponseInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TranslationApiClient {
    /**
     * Every request passes through ErrorResponseInterceptor. Connecting may take up to two
     * minutes, and each read or write up to one minute.
     */
    private fun makeHttpClient () : OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(ErrorResponseInterceptor())
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .build()
    }

    fun create() : TranslationApiService {
        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(makeHttpClient())
            .baseUrl(MyApplication.deeplUrl())
            .build().create(TranslationApiService::class.java)
    }

    /**
     * One shared client object, but each create() call still builds a new service.
     */
    companion object {
        val instance = TranslationApiClient()
    }
}
