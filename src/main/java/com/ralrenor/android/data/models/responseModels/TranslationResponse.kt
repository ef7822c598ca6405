/*
 * Gson reads the translated text and the detected source language into this type, and a missing
 * key leaves its field null.
 */
package com.ralrenor.android.data.models.responseModels

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.presentation.utils.Enums

data class TranslationResponse(
    @SerializedName("detected_source_language")
    var detectedLanguage: Enums.Language? = null,

    @SerializedName("text")
    var text: String? = null
)
