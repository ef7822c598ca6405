/*
 * Carries the user's profile together with session tokens as Gson reads them from JSON, nesting
 * other response types for images, specialties, platform, qualifications, country data, medical
 * centers and the current private space. Every property has an initializer, so a key missing from
 * the JSON leaves that default in place: null for most properties, but an empty string, 0.0 or
 * false for the rest.
 */
package com.ralrenor.android.chat.domain.repository.remote.api.response

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse

class MyProfileResponse {
    /**
     * userIdLogin reads the "userId" key, while userId further down reads "id", so the two hold
     * separate values.
     */
    @SerializedName("userId")
    var userIdLogin: String? = null

    @SerializedName("accessToken")
    var accessToken: String? = null

    @SerializedName("authToken")
    var authToken: String? = null

    @SerializedName("token_type")
    var tokenType: String? = null

    /**
     * Nullable rather than defaulting to zero, so a missing key can be told apart from a value of
     * 0.
     */
    @SerializedName("expires_in")
    var expiresIn: Int? = null

    @SerializedName("refresh_token")
    var refreshToken: String? = null

    @SerializedName("confirmation_token")
    var confirmationToken: String? = null

    @SerializedName("scope")
    var scope: String? = null

    /**
     * Defaults to an empty string rather than null, so it still holds a non-null value when the
     * "id" key is absent.
     */
    @SerializedName("id")
    var userId: String = ""

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    @SerializedName("email")
    var email: String? = null

    @SerializedName("nickname")
    var nickname: String? = null

    @SerializedName("image_avatar")
    var imageAvatar: BPImageResponse? = null

    @SerializedName("image_document")
    var imageDocument: BPImageResponse? = null

    @SerializedName("gender")
    var gender: String? = null

    @SerializedName("birth_date")
    var birthDate: String? = null

    /**
     * Height and weight fall back to 0.0 when absent, so a real zero looks the same as a missing
     * value.
     */
    @SerializedName("height")
    var height: Double = 0.0

    @SerializedName("weight")
    var weight: Double = 0.0

    @SerializedName("medical_identity")
    var medicalIdentity: String? = null

    @SerializedName("additional_information")
    var additionalInformation: String? = null

    @SerializedName("employee_position")
    var employeePosition: String? = null

    @SerializedName("student_identity")
    var studentIdentity: String? = null

    /**
     * Holds a list of specialties next to the single specialty below, and both use
     * SpecialtyResponse.
     */
    @SerializedName("specialty_extra_serialized")
    var specialtyExtraSerialized: List<SpecialtyResponse>? = null

    @SerializedName("specialty")
    var specialty: SpecialtyResponse? = null

    @SerializedName("platform")
    var platform: PlatformResponse? = null

    @SerializedName("roles")
    var roles: List<String>? = null

    @SerializedName("qualifications")
    var qualifications: List<QualificationResponse>? = null

    @SerializedName("country")
    var country: CountryResponse? = null

    /**
     * Typed as Any, so Gson builds whatever the JSON holds: a map for an object, a list for an
     * array, a Double for a number.
     */
    @SerializedName("country_region")
    var countryRegion: Any? = null

    @SerializedName("country_state")
    var countryState: CountryStateResponse? = null

    @SerializedName("city")
    var city: String? = null

    @SerializedName("blood_type")
    var bloodType: String? = null

    @SerializedName("allergies")
    var allergies: String? = null

    @SerializedName("drugs")
    var drugs: String? = null

    @SerializedName("pathologies")
    var pathologies: String? = null

    @SerializedName("national_identity")
    var nationalIdentity: String? = null

    @SerializedName("medical_centers")
    var medicalCenters: List<MedicalCenterResponse>? = null

    /**
     * Booleans here default to false, so an absent key reads the same as an explicit false.
     */
    @SerializedName("validated")
    var validated = false

    @SerializedName("enabled")
    var enabled = false

    @SerializedName("agreement_terms_accepted_at")
    var agreementTermsAcceptedAt: String? = null

    @SerializedName("agreement_advertising_accepted_at")
    var agreementAdvertisingAcceptedAt: String? = null

    @SerializedName("needs_update_agreements")
    var needsUpdateAgreements = false

    @SerializedName("hasFriends")
    var isHasFriends = false

    @SerializedName("pin_code_setted")
    var pinCodeSetted = false

    @SerializedName("locale")
    var locale: String? = null

    /**
     * Elements are untyped, so each one arrives as Gson's generic map, list, string, number or
     * boolean value.
     */
    @SerializedName("user_instances")
    var userInstances: List<Any>? = null

    @SerializedName("currentPrivateSpace")
    var currentPrivateSpace: SpaceResponse? = null

    @SerializedName("confirmed")
    var confirmed = false

    /**
     * Nullable, so a missing count stays null instead of becoming zero.
     */
    @SerializedName("remaining_days_until_deletion")
    var remainingDaysUntilDeletion: Int? = null

    @SerializedName("deleted_at")
    var deletedAt: String? = null

    @SerializedName("created_at")
    var createdAt: String? = null

    @SerializedName("updated_at")
    var updatedAt: String? = null
}
