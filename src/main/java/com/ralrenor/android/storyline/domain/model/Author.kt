package com.ralrenor.android.storyline.domain.model

import com.google.gson.s.c
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse

class Author {

    @c("avatar")
    var avatar: String? = null

    @c("email")
    var email: String? = null

    @c("id")
    var id: String? = null

    /**
     * Nullable, so callers must treat null separately from false.
     */
    @c("isFollowed")
    var isFollowed: Boolean? = null

    @c("name")
    var name: String? = null

    @c("roles")
    var roles: List<String>? = null

    @c("specialty")
    var specialty: SpecialtyResponse? = null
}
