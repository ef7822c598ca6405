/*
 * Gson model of one profile qualification: a nested university, a list of title strings and a main
 * flag.
 */
package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class QualificationResponse(
    @SerializedName("university")
    var university: UniversityResponse?,
    @SerializedName("title")
    var title: List<String>?,
    @SerializedName("main")
    var main: Boolean?
)
