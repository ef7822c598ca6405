/*
 * Gson model of the university nested in a qualification, with a numeric id and a name.
 */
package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class UniversityResponse(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?
)
