/*
 * Gson model with one pending flag. Because pending has a default, Kotlin also emits a no-argument
 * constructor, so pending stays false when the key is absent.
 */
package com.ralrenor.android.storyline.domain.model.report

import com.google.gson.annotations.SerializedName

data class Validation(
    @SerializedName("pending")
    var pending: Boolean = false
)
