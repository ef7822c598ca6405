package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.c

/**
 * Versions are Ints, compared numerically; the stop, force and update flags are stored as
 * received, not derived from them.
 */
data class VersionAppResponseData(
    @c("ralrenor_version")
    val ralrenorVersion: String,
    @c("device_type")
    val deviceType: String,
    @c("min_version")
    val minVersion: Int,
    @c("recommended_version")
    val recommendedVersion: Int,
    @c("store_version")
    val storeVersion: Int,
    @c("stop_app")
    val stopApp: Boolean,
    @c("force_update")
    val forceUpdate: Boolean,
    @c("update_available")
    val updateAvailable: Boolean,
    @c("update_recommened")
    val updateRecommended: Boolean
)
