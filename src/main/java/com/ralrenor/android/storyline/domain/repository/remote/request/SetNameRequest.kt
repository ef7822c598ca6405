/*
 * Body for setName; annotations serialize the fields as firstname and lastname.
 */
package com.ralrenor.android.storyline.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class SetNameRequest(@SerializedName("firstname") val firstName: String , @SerializedName("lastname") val lastName: String )
