/*
 * Immutable holder for app version and update-policy values; every field is nullable, so readers
 * must handle absent values.
 */
package com.ralrenor.android.domain.models

data class VersionApp(
  val version: String?,
  val deviceType : String?,
  val minVersion: Int?,
  val recommendedVersion: Int?,
  val storeVersion: Int?,
  val stopApp: Boolean?,
  val forceUpdate: Boolean?,
  val updateAvailable: Boolean?,
  val updateRecommended: Boolean?
)
