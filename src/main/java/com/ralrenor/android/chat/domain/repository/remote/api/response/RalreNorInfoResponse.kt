package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.c

class RalreNorInfoResponse {
    /**
     * Defaults to false; responseData stays null unless set.
     */
    @c("success")
    var isSuccess = false

    @c("response")
    var responseData: VersionAppResponseData? = null
}
