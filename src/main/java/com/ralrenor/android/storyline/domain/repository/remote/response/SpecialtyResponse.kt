/*
 * Gson model of a specialty, used for both a profile's main and extra specialties; unlike the data
 * classes here, each property defaults to null.
 */
package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

class SpecialtyResponse {
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("slug")
    var slug: String? = null

    @SerializedName("slug_news_seo")
    var slugNewsSeo: String? = null
}
