/*
 * Holds one video call's settings as read-only values; being Serializable, the whole object can
 * travel as an Intent or Bundle extra.
 */
package com.ralrenor.android.presentation.ui.calls

import java.io.Serializable
import java.net.URL

class VideoCallOptions constructor(
    val serverURL: URL?,
    val room: String?,
    val subject: String?,
    val token: String?,
    val audioMuted: Boolean,
    val videoMuted: Boolean,
    val audioOnly: Boolean,
    val welcomePageEnabled: Boolean
) : Serializable
