/*
 * Declares the backend provider REST endpoints as Retrofit calls for accounts and passwords,
 * profile reads and updates, reference lookups, and image upload. Each method returns an
 * unexecuted Call that the caller must execute or enqueue. The paths begin with a slash, so they
 * resolve from the host root of the base URL, and any path in that base URL is dropped.
 */
package com.ralrenor.android.data.retrofit.backendProviderApi

import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.data.models.requestModels.ChangePasswordRequest
import com.ralrenor.android.data.models.requestModels.SetProfileRequest
import com.ralrenor.android.data.models.responseModels.CountryListResponse
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse
import com.ralrenor.android.data.models.responseModels.UniversityListResponse
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface BackendProviderApiService {

    //Backend Provider endpoints
    @GET("/api/v1/users/password_recovery_request/{email}")
    fun rememberPassword(
        @Path("email") email: String
    ): Call<ResponseBody>

    @GET("/api/v1/users")
    fun getMyProfile(): Call<MyProfileResponse>

    /**
     * Sends the request as a JSON body through the Gson converter and returns the updated profile.
     */
    @PUT("/api/v1/users")
    fun setMyProfile(
        @Body request: SetProfileRequest
    ): Call<MyProfileResponse>

    /**
     * pagination=false is always sent unless the caller passes true.
     */
    @GET("/api/v1/countries")
    fun getCountries(
        @Query("pagination") pagination: Boolean = false
    ): Call<CountryListResponse>

    /**
     * Sorted ascending and paginated by default. For example, getCountryStates("7", 2) requests
     * /api/v1/states?country=7&page=2&orderType=ASC&pagination=true.
     */
    @GET("/api/v1/states")
    fun getCountryStates(
        @Query("country") countryId: String,
        @Query("page") page: Int,
        @Query("orderType") orderType: String = "ASC",
        @Query("pagination") pagination: Boolean = true
    ): Call<CountryStateListResponse>

    @GET("/api/v1/universities")
    fun getUniversities(
        @Query("country") countryId: String,
        @Query("pagination") pagination: Boolean = false
    ): Call<UniversityListResponse>

    /**
     * The response is a bare JSON array, parsed into a list.
     */
    @GET("/api/v1/specialties")
    fun getSpecialties(
        @Query("platformId") platformId: String
    ): Call<List<SpecialtyResponse>>

    @POST("/api/v1/users/password_change")
    fun changePasssword(
        @Body request: ChangePasswordRequest
    ) : Call<MyProfileResponse>

    /**
     * The annotation gives no name, so the part must carry its own form name. Its body can be a
     * ProgressRequestBody to report upload progress.
     */
    @Multipart
    @POST("/api/v1/users/upload_image_document")
    fun uploadImage(
        @Part file: MultipartBody.Part
    ): Call<BPImageResponse>
}
