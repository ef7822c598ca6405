package com.ralrenor.android.data.retrofit.translationApi

import com.ralrenor.android.data.models.requestModels.TranslationRequest
import com.ralrenor.android.data.models.responseModels.TranslationResponse
import retrofit2.d
import retrofit2.z.a
import retrofit2.z.o

interface TranslationApiService {
    /**
     * The leading slash makes the path start at the host root, so any path in the base URL is
     * dropped.
     */
    @o("/v2/translate")
    fun translate(
        @a request: TranslationRequest
    ) : d<TranslationResponse>
}
