/*
 * Gson maps each field by its @SerializedName key, and every field is nullable, so any key the
 * reply omits reads as null.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * One suggested colleague from friends.getFriendSuggestions.
 */
class SuggestionResponse {
    @SerializedName("_id")
    var id: String? = null

    @SerializedName("username")
    var username: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("role")
    var role: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("specialty")
    var specialty: SpecialtyResponse? = null

    /**
     * A boxed Boolean, so a missing key gives null rather than false.
     */
    @SerializedName("verified")
    var verified: Boolean? = null
}
