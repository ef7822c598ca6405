/*
 * Gson request body carrying one optional space id under "spaceId".
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SpacesRequest(
    @SerializedName("spaceId")
    var spaceId: String? = null)
