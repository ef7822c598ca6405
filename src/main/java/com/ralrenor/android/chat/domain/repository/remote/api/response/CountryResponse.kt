/*
 * Gson target for one country record with a nested platform object; id defaults to 0 when the key
 * is absent.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

class CountryResponse {
    @SerializedName("id")
    var id: Int = 0

    @SerializedName("iso2")
    var iso2: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("platform")
    var platform: PlatformResponse? = null
}
