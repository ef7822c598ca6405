package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.a
import com.google.gson.s.c

class MedicalCenterResponse {
    /**
     * Defaults keep an absent key as false or null.
     */
    @a
    @c("main")
    var main = false

    @a
    @c("name")
    var name: String? = null

    @a
    @c("service")
    var service: List<String>? = null
}
