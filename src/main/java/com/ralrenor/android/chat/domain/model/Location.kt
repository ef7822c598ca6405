/*
 * Immutable pair of map coordinates plus a map URL.
 */
package com.ralrenor.android.chat.domain.model

data class Location(val locationLatitude: Double, val locationLongitude: Double, val urlMap: String)
