/*
 * Maps a SpecialtyResponse to a Specialty with no nulls: a missing id becomes 0, and a missing
 * name, slug or slugNewsSeo becomes an empty string.
 */
package com.ralrenor.android.storyline.domain.mapper

import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse

object SpecialtyMapper {
    fun toDomain(response: SpecialtyResponse): Specialty {
        return Specialty(
            id = response.id ?: 0,
            name = response.name.orEmpty(),
            slug = response.slug.orEmpty(),
            slugNewsSeo = response.slugNewsSeo.orEmpty()
        )
    }
}
