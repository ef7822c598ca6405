/*
 * Builds a Profile with no null fields from a ProfileResponse. Missing strings and lists become
 * empty, counts become 0 and flags become false. Nested medical centers, qualifications and
 * specialties are passed to the other mappers in this package.
 */
package com.ralrenor.android.storyline.domain.mapper

import com.ralrenor.android.storyline.domain.model.Profile
import com.ralrenor.android.storyline.domain.repository.remote.response.ProfileResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.SpecialtyResponse
import java.util.Locale

object ProfileMapper {
    /**
     * The country arrives as an ISO-2 code and is turned into a display name in the device's
     * default locale. For example, "ES" gives "Spain" under English. A missing code yields an
     * empty name.
     */
    fun toDomain(response: ProfileResponse): Profile {
        // A missing specialty is still mapped, from a SpecialtyResponse built with its no-argument
        // constructor, so the Profile never holds a null specialty.
        return Profile(
            avatar = response.avatar.orEmpty(),
            email = response.email.orEmpty(),
            id = response.id.orEmpty(),
            name = response.name.orEmpty(),
            username = response.username.orEmpty(),
            country = Locale("", response.country?.iso2.orEmpty()).displayCountry.orEmpty(),
            medicalCenters = response.medicalCenters?.map { MedicalCenterMapper.toDomain(it) }.orEmpty(),
            qualifications = response.qualifications?.map { QualificationMapper.toDomain(it) }.orEmpty(),
            roles = response.roles.orEmpty(),
            specialty = response.specialty?.let { SpecialtyMapper.toDomain(it) }
                ?: SpecialtyMapper.toDomain(SpecialtyResponse()),
            specialtyExtra = response.specialtyExtra?.map { SpecialtyMapper.toDomain(it) }.orEmpty(),
            followed = response.followed ?: 0,
            followedHashtagsCount = response.followedHashtagsCount ?: 0,
            followers = response.followers ?: 0,
            friends = response.friends ?: 0,
            isFollowed = response.isFollowed ?: false,
            isFollower = response.isFollower ?: false,
            isFriend = response.isFriend ?: false,
            posts = response.posts ?: 0,
            defaultHashtags = response.defaultHashtags.orEmpty()
        )
    }
}
