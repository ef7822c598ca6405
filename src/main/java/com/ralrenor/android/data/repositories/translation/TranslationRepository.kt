package com.ralrenor.android.data.repositories.translation

import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.TranslationRequest

/**
 * Translation requests report the translated text, or an error.
 */
interface TranslationRepository {
    fun translate(request: TranslationRequest, callback: ResponseCallback<String>)
}
