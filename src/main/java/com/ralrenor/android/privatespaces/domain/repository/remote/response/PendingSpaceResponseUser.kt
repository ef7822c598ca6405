/*
 * Holds the inviting user's name and email from JSON, both defaulting to empty strings.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PendingSpaceResponseUser(
    @SerializedName("name")
    var name: String = "",
    @SerializedName("email")
    var email: String = ""
)
