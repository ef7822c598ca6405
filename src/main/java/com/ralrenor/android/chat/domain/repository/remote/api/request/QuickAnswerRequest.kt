/*
 * Gson body holding an optional answer index, which is null unless set.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.request

import com.google.gson.annotations.SerializedName

data class QuickAnswerRequest(
        @SerializedName("index")
        var index: Int? = null
)
