/*
 * Maps a QualificationResponse to a Qualification. A missing title becomes an empty string, a
 * missing main flag becomes false, and the university is mapped through UniversityMapper.
 */
package com.ralrenor.android.storyline.domain.mapper

import com.ralrenor.android.storyline.domain.model.Qualification
import com.ralrenor.android.storyline.domain.repository.remote.response.QualificationResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.UniversityResponse

object QualificationMapper {
    fun toDomain(response: QualificationResponse): Qualification {
        // A missing university is replaced by one mapped from a response with null for both
        // arguments, so university is never null.
        return Qualification(
            university = response.university?.let { UniversityMapper.toDomain(it) }
                ?: UniversityMapper.toDomain(UniversityResponse(null, null)),
            title = response.title.orEmpty(),
            main = response.main ?: false
        )
    }
}
