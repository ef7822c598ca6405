/*
 * Defines the callback-based contract for profile, account, password and reference-data calls. No
 * method returns a value: each result reaches the caller only through its ResponseCallback, typed
 * by that callback's parameter.
 */
package com.ralrenor.android.data.repositories.backendProvider

import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.ChangePasswordRequest
import com.ralrenor.android.data.models.requestModels.SetProfileRequest
import com.ralrenor.android.data.models.responseModels.CountryListResponse
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsResponse

import java.io.File

interface BackendProviderRepository {

    fun getMyProfileData(callback: ResponseCallback<MyProfileResponse>)

    fun setProfileData(request: SetProfileRequest, callback: ResponseCallback<MyProfileResponse>)

    /**
     * Specialties are looked up by platform id and universities by country id, and each arrives as
     * a list.
     */
    fun getSpecialties(platformId: String, callback: ResponseCallback<List<SpecialtyResponse>>)

    fun getUniversities(countryId: String, callback: ResponseCallback<List<UniversityResponse>>)

    fun setUserDocumentIdentityImage(file: File, callback: ResponseCallback<BPImageResponse>)

    /**
     * The password change and the password reminder report only a Boolean through the callback.
     */
    fun changePassword(request: ChangePasswordRequest, callback: ResponseCallback<Boolean>)

    fun rememberPassword(email: String, callback: ResponseCallback<Boolean>)

    fun getCountries(callback: ResponseCallback<CountryListResponse>)

    /**
     * This is the only member with no callback, so the caller gets no result or error from it.
     */
    fun deleteUserData()

    /**
     * Country states come one page at a time, and the caller chooses the page number.
     */
    fun getCountryStates(
        countryId: String,
        page: Int,
        callback: ResponseCallback<CountryStateListResponse>
    )

    fun getToolsUrl(platformShortCode: String, callback: ResponseCallback<MenuToolsResponse>)
}
