package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName

/**
 * Profile data of a contact, including friendship and block state.
 */
data class ContactProfileResponse(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("username") val username: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("reduced") val isReduced: Boolean = false,
    @SerializedName("image_avatar") val imageAvatar: String? = null,
    @SerializedName("role") val role: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("medical_centers") val medicalCenters: List<MedicalCenterResponse>? = null,

    @SerializedName("speciality_extra") val extraSpecialties: List<SpecialtyResponse>? = null,
    @SerializedName("specialty") val specialty: SpecialtyResponse? = null,

    @SerializedName("verified") val isVerified: Boolean = false,
    @SerializedName("isFriend") val isFriend: CheckFriendshipResponse? = null,
    @SerializedName("blocked") val blocked: CheckBlockedUserResponse? = null,
    @SerializedName("status") val status: String? = null
)
