/*
 * Supplies profile, location, specialty, university, password and tools-menu data to callers
 * through ResponseCallback. Most methods enqueue a Retrofit call on a lazily created
 * BackendProviderApiService and turn a 2xx reply into success, and a failure or non-2xx reply into
 * a DEFAULT_ERROR ResponseError. Some results are kept in mutable fields (myProfileData,
 * mSpecialties, mUniversities with its country id, mCountries), so a repeat call can answer at
 * once with no request, and deleteUserData clears three of them. The tools menu works differently:
 * a coroutine queries the private spaces service on Dispatchers.IO and then reports success on the
 * main dispatcher, with a menu whose entries depend on the application's current profile role.
 */
package com.ralrenor.android.data.repositories.backendProvider

import android.util.Log
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.models.requestModels.ChangePasswordRequest
import com.ralrenor.android.data.models.requestModels.SetProfileRequest
import com.ralrenor.android.data.models.responseModels.CountryListResponse
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse
import com.ralrenor.android.data.models.responseModels.UniversityListResponse
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsOptionAttributesResponse
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsOptionResponse
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsResponse
import com.ralrenor.android.data.retrofit.backendProviderApi.BackendProviderApiClient
import com.ralrenor.android.data.retrofit.backendProviderApi.BackendProviderApiService
import com.ralrenor.android.privatespaces.domain.repository.remote.PrivateSpacesClient
import com.ralrenor.android.privatespaces.domain.repository.remote.PrivateSpacesService
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponse
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds per-instance cached results. Each cache field is read and written by the Retrofit
 * callbacks and the public getters with no locking, so it is shared state across every call made
 * on one instance.
 */
class BackendProviderRepositoryImpl : BackendProviderRepository {

    companion object {
        /**
         * Uses the fully qualified class name as the Log tag for the success and failure messages
         * in getCountries.
         */
        val TAG: String = BackendProviderRepositoryImpl::class.java.name
    }

    /**
     * Created on first access from BackendProviderApiClient.instance. The declared type is
     * non-null, so every service?.let block below always runs its body.
     */
    val service: BackendProviderApiService by lazy {
        BackendProviderApiClient.instance.create()
    }

    /**
     * The base URL from ralrenorUrl() is read once, at first access; later changes are not picked
     * up.
     */
    private val privateSpacesClient: PrivateSpacesService by lazy {
        PrivateSpacesClient.instance.create(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient())
    }

    /**
     * Starts as an empty list rather than null. getSpecialties treats empty and null alike and
     * fetches, so the initial value means the first call always goes to the network.
     */
    var mSpecialties: List<SpecialtyResponse>? = ArrayList()

    /**
     * When non-null, getCountries returns this value synchronously and sends no request.
     */
    var mCountries: CountryListResponse? = null

    /**
     * Starts empty, so the first getUniversities call always fetches. After a successful fetch it
     * holds the body's universities list, which is null if the body or the list is absent.
     */
    var mUniversities: List<UniversityResponse>? = ArrayList()

    /**
     * Records which countryId mUniversities belongs to. deleteUserData leaves it set, but because
     * mUniversities becomes null the next getUniversities call fetches anyway.
     */
    private var mUniversitiesCountryId: String? = null

    /**
     * Filled by setProfileData and getMyProfileData on a successful reply. While it is non-null,
     * getMyProfileData answers from it without a request.
     */
    var myProfileData: MyProfileResponse? = null

    /**
     * Builds the tools menu from fixed entries. The role check reads
     * MyApplication.appInstance.myProfileData, not this repository's myProfileData field.
     */
    private fun buildMenuToolsResponse(spaces: List<SpaceResponse>?): MenuToolsResponse {
        // Made mutable so that role-dependent entries can be appended after the two shared ones.
        // The resulting order is Search, Daily News, then 3D Anatomy and Vademecum when they are
        // added.
        val responses = listOf(
            MenuToolsOptionResponse(
                MenuToolsOptionResponse.MenuOptionId.DEEPAIM,
                "Search",
                "/search",
                MenuToolsOptionAttributesResponse(1, "", ""),
                false,
                MenuToolsResponse.ParentView.SIDEBAR,
                true
            ),
            MenuToolsOptionResponse(
                MenuToolsOptionResponse.MenuOptionId.NEWS,
                "Daily News",
                "/news",
                MenuToolsOptionAttributesResponse(1, "", ""),
                false,
                MenuToolsResponse.ParentView.SIDEBAR,
                true
            ),
        ).toMutableList()

        // Example: a PATIENT role yields 2 entries (Search, Daily News). Any other role yields 4,
        // with 3D Anatomy and Vademecum appended in that order.
        if(MyApplication.appInstance.myProfileData.role != User.UserRole.PATIENT) {
            responses.add(
                MenuToolsOptionResponse(
                    MenuToolsOptionResponse.MenuOptionId.ANATOMY,
                    "3D Anatomy",
                    "/anatomy",
                    MenuToolsOptionAttributesResponse(1, "", ""),
                    false,
                    MenuToolsResponse.ParentView.SIDEBAR,
                    true
                )
            )
            responses.add(
                MenuToolsOptionResponse(
                    MenuToolsOptionResponse.MenuOptionId.VADEMECUM,
                    "Vademecum",
                    "/vademecum",
                    MenuToolsOptionAttributesResponse(1, "", ""),
                    false,
                    MenuToolsResponse.ParentView.SIDEBAR,
                    true
                )
            )
        }

        // Wraps the entries in a new ArrayList and passes null for the two remaining constructor
        // arguments.
        return MenuToolsResponse(
            ArrayList(responses.toList()),
            null, null
        )
    }


    /**
     * Returns the cached country list when present. Otherwise it requests the list, and the reply
     * is not written back into mCountries here.
     */
    override fun getCountries(callback: ResponseCallback<CountryListResponse>) {
        // The early return answers synchronously, before any request is built.
        mCountries?.let {
            callback.success(it)
            return
        }
        service?.let {
            val call = it.getCountries()
            call?.enqueue(object : Callback<CountryListResponse> {
                override fun onFailure(call: Call<CountryListResponse>, t: Throwable) {
                    // Transport-level failures such as no connection or a timeout are all reported
                    // as the same default error, and the Throwable is discarded.
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<CountryListResponse>, response: Response<CountryListResponse>) {
                    // isSuccessful is true only for HTTP status codes 200–299. Any other status
                    // goes to the else branch as a default error.
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                Log.d(TAG, "SUCCESSFUL")
                                response_.body()?.let { responseBody ->
                                    callback.success(responseBody)
                                }
                            } else {
                                Log.d(TAG, "FAILURE")
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Caches nothing, so each call sends a new request with countryId and page passed through
     * unchanged.
     */
    override fun getCountryStates(countryId: String, page: Int, callback: ResponseCallback<CountryStateListResponse>) {
        service?.let {
            val call = it.getCountryStates(countryId, page)
            call?.enqueue(object : Callback<CountryStateListResponse> {
                override fun onFailure(call: Call<CountryStateListResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<CountryStateListResponse>, response: Response<CountryStateListResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                response_.body()?.let { responseBody ->
                                    callback.success(responseBody)
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Performs the network half of getSpecialties and refreshes the mSpecialties cache from the
     * reply.
     */
    private fun getRemoteSpecialties(platformId: String, callback: ResponseCallback<List<SpecialtyResponse>>) {
        service?.let {
            val call = it.getSpecialties(platformId)
            call?.enqueue(object : Callback<List<SpecialtyResponse>> {

                override fun onFailure(call: Call<List<SpecialtyResponse>>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<List<SpecialtyResponse>>, response: Response<List<SpecialtyResponse>>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                // The body is stored before the null check. A 2xx reply without a
                                // body therefore sets mSpecialties to null, and the next
                                // getSpecialties call fetches again.
                                mSpecialties = response_.body()
                                mSpecialties?.let { specialties ->
                                    callback.success(specialties)
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The service replies with a UniversityListResponse wrapper. Only its universities list is
     * cached and handed to the callback.
     */
    private fun getRemoteUniversities(countryId: String, callback: ResponseCallback<List<UniversityResponse>>) {
        service?.let {
            val call = it.getUniversities(countryId)
            call?.enqueue(object : Callback<UniversityListResponse> {
                override fun onFailure(call: Call<UniversityListResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<UniversityListResponse>, response: Response<UniversityListResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                // Recording the country id together with the list lets
                                // getUniversities later tell whether the cache matches. Example:
                                // after a fetch for "A", a request for "A" is served from the
                                // cache, while a request for "B" fetches again and overwrites both
                                // fields.
                                mUniversitiesCountryId = countryId
                                mUniversities = response_.body()?.universities
                                mUniversities?.let { universities ->
                                callback.success(universities)
                            }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Sends the profile update. The profile the server returns replaces myProfileData, so a later
     * getMyProfileData gets the server's version without a request.
     */
    override fun setProfileData(request: SetProfileRequest, callback: ResponseCallback<MyProfileResponse>) {
        service?.let {
            val call = it.setMyProfile(request)
            call?.enqueue(object : Callback<MyProfileResponse> {
                override fun onFailure(call: Call<MyProfileResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<MyProfileResponse>, response: Response<MyProfileResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                response_.body()?.let { responseBody ->
                                    myProfileData = responseBody
                                    callback.success(responseBody)
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    override fun setUserDocumentIdentityImage(file: File, callback: ResponseCallback<BPImageResponse>) {
        val requestBody: RequestBody = RequestBody.create("image/*".toMediaTypeOrNull(), file)
        // This is the form-data part name sent with the upload.
        val imageName = "imageDocument"

        val multipartBody = MultipartBody.Part.createFormData(
            imageName,
            file.name,
            requestBody
        )

        // The request body is built before the service block, so it is created even though the
        // service is only used afterwards.
        service?.let {
            val call = it.uploadImage(multipartBody)
            call?.enqueue(object : Callback<BPImageResponse> {
                override fun onFailure(call: Call<BPImageResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<BPImageResponse>, response: Response<BPImageResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                response_.body()?.let { responseBody ->
                                    callback.success(responseBody)
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Any 2xx reply counts as success(true), and the response body is not read. A non-2xx reply is
     * mapped to an error as follows.
     */
    override fun rememberPassword(email: String, callback: ResponseCallback<Boolean>) {
        service?.let {
            val call = it.rememberPassword(email)
            call?.enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                callback.success(true)
                            } else {
                                if (response_.errorBody() != null) {
                                    try {
                                        // A 404 maps to ResponseError(ErrorConstants.ERROR_TYPE.INVALID, ErrorConstants.ERROR_CODE.INVALID). Every other
                                        // status, and a missing error body, maps to the generic
                                        // code -1.
                                        when (response.code()) {
                                            // Example: status 404 with an error body gives the
                                            // INVALID error. Status 500 with an error body falls
                                            // to the else branch and gives DEFAULT_ERROR.
                                            404 -> {
                                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.INVALID, ErrorConstants.ERROR_CODE.INVALID))
                                            }
                                            else -> {
                                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                            }
                                        }
                                    } catch (e: Exception) {
                                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                    }
                                }  else {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The call is typed MyProfileResponse, but the body is ignored and myProfileData is left
     * unchanged. The caller only learns true on a 2xx reply or an error otherwise.
     */
    override fun changePassword(request: ChangePasswordRequest, callback: ResponseCallback<Boolean>) {
        service?.let {
            // The service method is called by its declared name, changePasssword.
            val call = it.changePasssword(request)
            call?.enqueue(object : Callback<MyProfileResponse> {
                override fun onFailure(call: Call<MyProfileResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<MyProfileResponse>, response: Response<MyProfileResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                callback.success(true)
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Never reports an error. A thrown exception, a non-2xx reply and a missing body all end in
     * success with buildMenuToolsResponse(null).
     */
    override fun getToolsUrl(platformShortCode: String, callback: ResponseCallback<MenuToolsResponse>) {
        // GlobalScope ties the coroutine to no caller's lifecycle, so it runs to completion even
        // if the requester is gone.
        GlobalScope.launch(Dispatchers.IO) {
            // Turning any exception into a null response sends network failures down the same
            // fallback path as an unsuccessful reply.
            val response = try {
                privateSpacesClient.getSpaces()
            } catch (e: Exception) {
                null
            }

            // The safe-call comparison with true also covers a null response, which happens when
            // getSpaces threw.
            if (response?.isSuccessful == true) {
                response.body()?.let {
                    // Switching to Dispatchers.Main means the callback always runs on the main
                    // thread, whichever branch is taken.
                    withContext(Dispatchers.Main) {
                        callback.success(buildMenuToolsResponse(it.spaces))
                    }
                } ?: run {
                    withContext(Dispatchers.Main) {
                        callback.success(buildMenuToolsResponse(null))
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    callback.success(buildMenuToolsResponse(null))
                }
            }
        }
    }

    /**
     * Returns the cached profile synchronously when present. Otherwise it fetches, and a
     * successful reply fills the cache for later calls.
     */
    override fun getMyProfileData(callback: ResponseCallback<MyProfileResponse>) {
        myProfileData?.let {
            callback.success(it)
            return
        }
        service?.let {
            val call = it.getMyProfile()
            call?.enqueue(object : Callback<MyProfileResponse> {
                override fun onFailure(call: Call<MyProfileResponse>, t: Throwable) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }

                override fun onResponse(call: Call<MyProfileResponse>, response: Response<MyProfileResponse>) {
                    response?.let { response_ ->
                        response_.isSuccessful.let { ok ->
                            if (ok) {
                                response_.body()?.let { responseBody ->
                                    myProfileData = responseBody
                                    callback.success(responseBody)
                                }

                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * The cache is not keyed by platformId. A non-empty list fetched for one platformId is
     * returned for any platformId until deleteUserData clears it.
     */
    override fun getSpecialties(platformId: String, callback: ResponseCallback<List<SpecialtyResponse>>) {
        mSpecialties?.let {
            // An empty cached list is treated as "not loaded", so an empty server reply leads to a
            // new request on every later call.
            if(it.isEmpty()) {
                getRemoteSpecialties(platformId, callback)
            }
            else {
                callback.success(it)
            }
            return
        }
        // Reached when mSpecialties is null, which happens after deleteUserData or after a 2xx
        // reply without a body.
        getRemoteSpecialties(platformId, callback)
    }

    /**
     * A non-empty cached list is returned only for the countryId it was fetched for. Another
     * countryId triggers a new request, which replaces the cached list.
     */
    override fun getUniversities(countryId: String, callback: ResponseCallback<List<UniversityResponse>>) {
        mUniversities?.let {
            // Both a cached empty list and a country mismatch lead to a fetch. An empty server
            // reply is therefore never served from the cache.
            if(it.isEmpty() || mUniversitiesCountryId != countryId) {
                getRemoteUniversities(countryId, callback)
            }
            else {
                callback.success(it)
            }
            return
        }
        // Reached when mUniversities is null, which happens after deleteUserData or after a 2xx
        // reply with no body or no universities list.
        getRemoteUniversities(countryId, callback)
    }

    /**
     * Clears the profile, university and specialty caches. mCountries and mUniversitiesCountryId
     * keep their values.
     */
    override fun deleteUserData() {
        myProfileData = null
        // Setting null instead of an empty list is enough, because getUniversities and
        // getSpecialties both fetch when the cache is null.
        mUniversities = null
        mSpecialties = null
    }
}
