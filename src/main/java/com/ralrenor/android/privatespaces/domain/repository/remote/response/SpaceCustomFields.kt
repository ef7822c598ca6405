/*
 * Optional per-space settings: a terms URL and a validation switch, each null when absent.
 */
package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class SpaceCustomFields(
@SerializedName("termsAndConditionsUrl")
var termsAndConditionsUrl: String?,@SerializedName("isEnabledValidation")
var isEnabledValidation: Boolean?
)
