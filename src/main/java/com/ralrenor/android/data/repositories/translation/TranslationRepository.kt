package com.ralrenor.android.data.repositories.translation

import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.TranslationRequest

/**
 * Translation requests report only success or failure, not the translated text.
 */
interface TranslationRepository {
    fun translate(request: TranslationRequest, callback: ResponseCallback<Boolean>)
}
