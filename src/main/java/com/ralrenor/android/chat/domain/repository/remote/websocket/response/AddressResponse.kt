/*
 * Gson-mapped pair of an address string and whether that address is verified, used by
 * FieldsResponse.emails.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.response

import com.google.gson.annotations.SerializedName

class AddressResponse {

    @SerializedName("address")
    var address: String? = null

    @SerializedName("verified")
    var isVerified: Boolean = false
}
