/*
 * Holds a user profile parsed by Gson from JSON, with each @SerializedName key matching its
 * property name. Nested objects and lists are built from their own response classes, and country
 * and medical centers come from the chat module's package. Every property is a nullable var, so a
 * key missing from the payload reads as null and callers must check each value before use.
 */
package com.ralrenor.android.storyline.domain.repository.remote.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.chat.domain.repository.remote.api.response.CountryResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MedicalCenterResponse

/**
 * No parameter has a default, so the class has no no-argument constructor; Gson then allocates it
 * without calling the constructor, which bypasses Kotlin's null checks and leaves missing keys
 * null.
 */
data class ProfileResponse(
    @SerializedName("avatar")
    var avatar: String?,
    @SerializedName("email")
    var email: String?,
    @SerializedName("id")
    var id: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("username")
    var username: String?,
    @SerializedName("spaces")
    var spaces: List<SpaceResponse>?,
    @SerializedName("country")
    var country: CountryResponse?,
    @SerializedName("medicalCenters")
    var medicalCenters: List<MedicalCenterResponse>?,
    @SerializedName("qualifications")
    var qualifications: List<QualificationResponse>?,
    @SerializedName("roles")
    var roles: List<String>?,
    @SerializedName("specialty")
    var specialty: SpecialtyResponse?,
    @SerializedName("specialtyExtra")
    var specialtyExtra: List<SpecialtyResponse>?,
    @SerializedName("followed")
    var followed: Int?,
    @SerializedName("followedHashtagsCount")
    var followedHashtagsCount: Int?,
    @SerializedName("followers")
    var followers: Int?,
    @SerializedName("friends")
    var friends: Int?,
    @SerializedName("isFollowed")
    var isFollowed: Boolean?,
    @SerializedName("isFollower")
    var isFollower: Boolean?,
    @SerializedName("isFriend")
    var isFriend: Boolean?,
    @SerializedName("posts")
    var posts: Int?,
    @SerializedName("defaultHashtags")
    var defaultHashtags: List<String>?
)
