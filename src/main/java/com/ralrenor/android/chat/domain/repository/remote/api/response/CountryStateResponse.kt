/*
 * Gson model holding an id and a name; missing keys leave 0 and null.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class CountryStateResponse {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null
}
