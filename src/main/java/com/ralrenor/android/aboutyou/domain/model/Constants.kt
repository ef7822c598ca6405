/*
 * Holds one shared constant, the path segment "/avatar/".
 */
package com.ralrenor.android.aboutyou.domain.model

object Constants {
    const val AVATAR_URL = "/avatar/"
}
