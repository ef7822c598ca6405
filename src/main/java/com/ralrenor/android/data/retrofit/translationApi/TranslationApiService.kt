/*
 * Declares the single translation call, which Retrofit turns into an HTTP POST with a Gson-encoded
 * body.
 */
package com.ralrenor.android.data.retrofit.translationApi

import com.ralrenor.android.data.models.requestModels.TranslationRequest
import com.ralrenor.android.data.models.responseModels.TranslationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface TranslationApiService {
    /**
     * The leading slash resolves this path from the host root, so any path in the base URL is
     * dropped.
     */
    @POST("/v2/translate")
    fun translate(
        @Body request: TranslationRequest
    ) : Call<TranslationResponse>
}
