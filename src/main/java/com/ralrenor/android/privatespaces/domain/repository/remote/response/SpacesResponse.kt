package com.ralrenor.android.privatespaces.domain.repository.remote.response

import com.google.gson.s.c

/**
 * Both fields have defaults, so a no-argument constructor exists and an empty response has no
 * spaces and success false.
 */
data class SpacesResponse(
    @c("spaces") var spaces: List<SpaceResponse> = emptyList(),
    @c("success") var success: Boolean = false,
)
