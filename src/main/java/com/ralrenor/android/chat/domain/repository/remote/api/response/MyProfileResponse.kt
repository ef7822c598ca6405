package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.s.c
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse

class MyProfileResponse {
    /**
     * Holds the "userId" key, while userId below holds "id"; the two are separate values.
     */
    @c("userId")
    var userIdLogin: String? = null

    @c("accessToken")
    var accessToken: String? = null

    @c("authToken")
    var authToken: String? = null

    @c("token_type")
    var tokenType: String? = null

    /**
     * Null when absent, so no expiry can be derived without a check.
     */
    @c("expires_in")
    var expiresIn: Int? = null

    @c("refresh_token")
    var refreshToken: String? = null

    @c("confirmation_token")
    var confirmationToken: String? = null

    @c("scope")
    var scope: String? = null

    /**
     * Defaults to an empty string, not null, when the key is absent.
     */
    @c("id")
    var userId: String = ""

    @c("first_name")
    var firstName: String? = null

    @c("last_name")
    var lastName: String? = null

    @c("email")
    var email: String? = null

    @c("nickname")
    var nickname: String? = null

    @c("image_avatar")
    var imageAvatar: BPImageResponse? = null

    @c("image_document")
    var imageDocument: BPImageResponse? = null

    @c("gender")
    var gender: String? = null

    @c("birth_date")
    var birthDate: String? = null

    /**
     * An absent height or weight reads as 0.0, indistinguishable from a real zero.
     */
    @c("height")
    var height: Double = 0.0

    @c("weight")
    var weight: Double = 0.0

    @c("medical_identity")
    var medicalIdentity: String? = null

    @c("additional_information")
    var additionalInformation: String? = null

    @c("employee_position")
    var employeePosition: String? = null

    @c("student_identity")
    var studentIdentity: String? = null

    @c("specialty_extra_serialized")
    var specialtyExtraSerialized: List<SpecialtyResponse>? = null

    @c("specialty")
    var specialty: SpecialtyResponse? = null

    @c("platform")
    var platform: PlatformResponse? = null

    @c("roles")
    var roles: List<String>? = null

    @c("qualifications")
    var qualifications: List<QualificationResponse>? = null

    @c("country")
    var country: CountryResponse? = null

    /**
     * Untyped: holds whatever structure parsing produces, so callers must check its type.
     */
    @c("country_region")
    var countryRegion: Any? = null

    @c("country_state")
    var countryState: CountryStateResponse? = null

    @c("city")
    var city: String? = null

    @c("blood_type")
    var bloodType: String? = null

    @c("allergies")
    var allergies: String? = null

    @c("drugs")
    var drugs: String? = null

    @c("pathologies")
    var pathologies: String? = null

    @c("national_identity")
    var nationalIdentity: String? = null

    @c("medical_centers")
    var medicalCenters: List<MedicalCenterResponse>? = null

    /**
     * These flags default to false, so an absent key reads as false.
     */
    @c("validated")
    var validated = false

    @c("enabled")
    var enabled = false

    /**
     * Timestamps stay raw strings; callers parse them.
     */
    @c("agreement_terms_accepted_at")
    var agreementTermsAcceptedAt: String? = null

    @c("agreement_advertising_accepted_at")
    var agreementAdvertisingAcceptedAt: String? = null

    @c("needs_update_agreements")
    var needsUpdateAgreements = false

    @c("hasFriends")
    var isHasFriends = false

    @c("pin_code_setted")
    var pinCodeSetted = false

    @c("locale")
    var locale: String? = null

    @c("user_instances")
    var userInstances: List<Any>? = null

    @c("currentPrivateSpace")
    var currentPrivateSpace: SpaceResponse? = null

    @c("confirmed")
    var confirmed = false

    /**
     * Null when absent, not zero; check before computing a deletion date.
     */
    @c("remaining_days_until_deletion")
    var remainingDaysUntilDeletion: Int? = null

    @c("deleted_at")
    var deletedAt: String? = null

    @c("created_at")
    var createdAt: String? = null

    @c("updated_at")
    var updatedAt: String? = null
}
