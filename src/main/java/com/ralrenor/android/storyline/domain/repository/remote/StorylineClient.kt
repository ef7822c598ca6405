/*
 * Builds Retrofit services for a given base URL and OkHttpClient, each using Gson for JSON, and
 * provides safeApiCall to wrap calls that yield Result. No state is held: every factory call
 * builds a fresh Retrofit instance.
 */
package com.ralrenor.android.storyline.domain.repository.remote

import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result
import java.util.concurrent.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class StorylineClient {
    companion object {
        /**
         * Shared instance; the class holds no fields, so any other instance behaves identically.
         */
        val instance = StorylineClient()
        /**
         * Any exception but a cancellation thrown by call becomes Result.Error(-1, null), so
         * callers never need their own try/catch.
         */
        suspend fun <T : Any> safeApiCall(call: suspend () -> Result<T>): Result<T> {
            return try {
                call.invoke()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(-1, null)
            }
        }

    }


    /**
     * Retrofit's builder throws if the base URL's path does not end in a slash.
     */
    fun create(baseUrlStory: String, client: OkHttpClient): StorylineService {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrlStory)
            .client(client)
            .build()
        return retrofit.create(StorylineService::class.java)
    }

    /**
     * Same configuration as create, but yields the report endpoints; those use root-relative
     * paths, ignoring the base URL's path.
     */
    fun createReportService(baseUrlStory: String, client: OkHttpClient): ReportService {
        val retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrlStory)
            .client(client)
            .build()
        return retrofit.create(ReportService::class.java)
    }

}
