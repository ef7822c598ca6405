/*
 * Holds a translation request whose keys Gson writes in snake_case. The two language fields go out
 * as Enums.Language values.
 */
package com.ralrenor.android.data.models.requestModels

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.presentation.utils.Enums

/**
 * Null fields are left out by Gson's default settings. The two flag fields default to the string
 * "0", so they are sent unless set to null.
 */
data class TranslationRequest(
    @SerializedName("auth_key")
    var authKey: String? = null,

    @SerializedName("text")
    var text: String? = null,

    @SerializedName("source_lang")
    var sourceLang: Enums.Language? = null,

    @SerializedName("target_lang")
    var targetLang: Enums.Language? = null,

    @SerializedName("split_sentences")
    var splitSentences: String? = "0",

    @SerializedName("preserve_formatting")
    var preserveFormatting: String? = "0"
)
