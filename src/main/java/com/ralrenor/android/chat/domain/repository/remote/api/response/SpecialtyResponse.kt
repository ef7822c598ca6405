/*
 * Gson model of an id, a name and two slugs read from "slug" and "slug_news_seo", nested in
 * SuggestionResponse.specialty; string fields stay null when absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class SpecialtyResponse {
    /**
     * id stays 0 when the JSON omits the key.
     */
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("slug_news_seo")
    var slugNewsSeo: String? = null
}
