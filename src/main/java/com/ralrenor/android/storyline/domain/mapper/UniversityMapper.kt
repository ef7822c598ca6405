/*
 * Maps a UniversityResponse to a University, turning a missing id into 0 and a missing name into
 * an empty string.
 */
package com.ralrenor.android.storyline.domain.mapper

import com.ralrenor.android.storyline.domain.model.University
import com.ralrenor.android.storyline.domain.repository.remote.response.UniversityResponse

object UniversityMapper {
    fun toDomain(response: UniversityResponse): University {
        return University(
            id = response.id ?: 0,
            name = response.name.orEmpty()
        )
    }
}
