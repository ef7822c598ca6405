/*
 * Gson maps the join reply; a missing "joined" key defaults to false.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class JoinSpaceResponse(
    @SerializedName("joined")
    var joined: Boolean = false
)
