@file:JvmName("VersionAppKt")

package com.ralrenor.android.domain.models

import com.ralrenor.android.chat.domain.repository.remote.api.response.VersionAppResponseData

fun VersionAppResponseData.toVersionApp(): VersionApp {
    // The arguments are positional and must follow VersionApp's constructor order. version
    // receives ralrenorVersion.
    return VersionApp(
        ralrenorVersion,deviceType,minVersion,recommendedVersion,storeVersion,stopApp,forceUpdate,updateAvailable,updateRecommended
    )
}
