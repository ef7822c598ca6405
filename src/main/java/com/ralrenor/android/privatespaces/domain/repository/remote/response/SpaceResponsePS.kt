/*
 * Envelope whose "res" key holds a single SpaceResponse.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpaceResponsePS(
@SerializedName("res")
var res: SpaceResponse
)
