/*
 * Describes one space as sent by the server: its id and name, optional image and custom fields,
 * global and current flags, and admin and option lists.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

/**
 * The nested image and customFields reuse SpaceImg and SpaceCustomFields, whose own members may
 * also be null.
 */
data class SpaceResponse(
@SerializedName("_id")
var id: String = "",
@SerializedName("name")
var name: String = "",
@SerializedName("image")
var image: SpaceImg?,
@SerializedName("customFields")
var customFields: SpaceCustomFields?,
@SerializedName("isGlobal")
var isGlobal: Boolean = false,
@SerializedName("isCurrent")
var isCurrent: Boolean = false,
@SerializedName("userAdmins")
var admins: List<String>?,
@SerializedName("options")
var options: List<String>?
)
