/*
 * Holds the version-check reply that Gson parses from JSON: the version fields (minimum,
 * recommended, store) sit beside flags that say whether to stop the app, force an update or offer
 * one.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the JSON key in its SerializedName, so the last flag is read only
 * from the key spelled update_recommened.
 */
data class VersionAppResponseData(
    @SerializedName("ralrenor_version")
    val ralrenorVersion: String,
    @SerializedName("device_type")
    val deviceType: String,
    @SerializedName("min_version")
    val minVersion: Int,
    @SerializedName("recommended_version")
    val recommendedVersion: Int,
    @SerializedName("store_version")
    val storeVersion: Int,
    @SerializedName("stop_app")
    val stopApp: Boolean,
    @SerializedName("force_update")
    val forceUpdate: Boolean,
    @SerializedName("update_available")
    val updateAvailable: Boolean,
    @SerializedName("update_recommened")
    val updateRecommended: Boolean
)
