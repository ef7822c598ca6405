/*
 * Gson model of one profile space; the JSON keys "_id" and "joined_on" map to id and joinedOn, and
 * joinedOn stays an unparsed string.
 */
package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpaceResponse(
    @SerializedName("isAdmin")
    var isAdmin: Boolean?,
    @SerializedName("active")
    var active: Boolean?,
    @SerializedName("options")
    var options: List<String>?,
    @SerializedName("_id")
    var id: String?,
    @SerializedName("isGlobal")
    var isGlobal: Boolean?,
    @SerializedName("joined_on")
    var joinedOn: String?
)
