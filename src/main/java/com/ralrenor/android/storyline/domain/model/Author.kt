/*
 * Gson model of the author of a comment or action. Every field is nullable, so callers must handle
 * missing values. Specialty reuses the network SpecialtyResponse type, which SpecialtyMapper
 * converts.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse

class Author {

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("id")
    var id: String? = null

    @SerializedName("isFollowed")
    var isFollowed: Boolean? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("roles")
    var roles: List<String>? = null

    @SerializedName("specialty")
    var specialty: SpecialtyResponse? = null
}
