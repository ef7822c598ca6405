/*
 * Describes one app by short name, package name, an integer image value and a priority.
 */
package com.ralrenor.android.domain.models

data class Apps(
    var appShortName: String,
    var appPkg: String,
    var appImg: Int,
    var priority: Int
)
