/*
 * Two optional image references for a space: its logo and its announcement-room logo.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpaceImg(
@SerializedName("logo")
var logo: String?,@SerializedName("announcementRoomLogo")
var announcementRoomLogo: String?
)
