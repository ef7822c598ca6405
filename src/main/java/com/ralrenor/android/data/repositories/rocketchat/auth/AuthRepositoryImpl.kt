/*
 * Calls the chat server through a Retrofit service for app info, terms of service, login,
 * registration, device token removal and terms acceptance, and caches the signed-in user in the
 * local key-value store. Each public method enqueues a call and reports the outcome through a
 * ResponseCallback, turning failures into ResponseError values built from ErrorConstants. Login
 * and registration share one success path: store the tokens, init providers, record the private
 * space and the user id and email, start two background refreshes, write the profile to the DAO,
 * then call success. The rcService field is the shared state that every request goes through, and
 * login replaces it once the new tokens are stored.
 */
package com.ralrenor.android.data.repositories.rocketchat.auth

import android.util.Log
import android.webkit.MimeTypeMap
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService
import com.ralrenor.android.chat.domain.repository.remote.api.request.DeviceTokenRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.LoginResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.RalreNorInfoResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.SignupResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.VersionAppResponseData
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.room.db.KeyValueDao
import com.ralrenor.android.privatespaces.domain.repository.PrivateSpacesRepository
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.privatespaces.domain.repository.remote.safecall.ResultPrivateSpace
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * keyValueDao receives every CurrentUser write made here, always from a coroutine on the IO
 * dispatcher.
 */
class AuthRepositoryImpl(val keyValueDao: KeyValueDao)  : AuthRepository {

    /**
     * Built once at construction from the app URL and a new HTTP client. It is a var because login
     * rebuilds it after storing tokens, and later calls on this instance use the rebuilt service.
     */
    private var rcService: RocketChatApiService = RocketChatApiClient.getInstance().create(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient())

    companion object {
        // The fully qualified class name, used as the log tag.
        val TAG: String = AuthRepositoryImpl::class.java.name
    }

    /**
     * Runs on the IO dispatcher in GlobalScope, so it is not tied to any screen and the caller
     * does not wait for it. It loads all spaces and picks the one whose id equals the stored space
     * id. For example, if the stored id is "s2" and the list is [s1, s2], the fields of s2 are
     * copied into the preferences. If the result is not Success, the preferences are left
     * unchanged.
     */
    private fun getDataCurrentSpace() = GlobalScope.launch(Dispatchers.IO) {
        // A new repository and HTTP client are created on every call rather than reusing
        // rcService.
        val repository = PrivateSpacesRepository(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient())

        val result = repository.getSpaces()
        if (result is ResultPrivateSpace.Success) {
            val spaceId = SharedPreferencesPrivateSpaces.getSpaceId()
            val currentSpace = result.data.spaces.find { it.id == spaceId }
            if (currentSpace != null) {
                SharedPreferencesPrivateSpaces.updateSpaceAdmins(currentSpace.admins)
                // Null logo, announcement logo and terms URL are stored as empty strings, so
                // readers of these preferences get a string and never null.
                SharedPreferencesPrivateSpaces.updateSpaceLogo(currentSpace.logo ?: "")
                SharedPreferencesPrivateSpaces.updateSpaceLogoAnnouncementRoom(currentSpace.announcementRoomLogo ?: "")
                SharedPreferencesPrivateSpaces.updateSpaceTermsConditionsUrl(currentSpace.termsConditionsUrl ?: "")
                SharedPreferencesPrivateSpaces.updateIsNeedToValidatePost(currentSpace.isNeedToValidatePost)
            } else {
                // No space matches the stored id: the three string values are cleared, while the
                // admins and the post-validation flag keep whatever they held before.
                SharedPreferencesPrivateSpaces.updateSpaceLogo("")
                SharedPreferencesPrivateSpaces.updateSpaceLogoAnnouncementRoom("")
                SharedPreferencesPrivateSpaces.updateSpaceTermsConditionsUrl("")
            }
        }
    }

    /**
     * Reads the server's calls setting into the preferences, where the calls tab and call buttons
     * look for it; a failed request leaves the stored value as it was.
     */
    private fun getCallAvailability() = GlobalScope.launch(Dispatchers.IO) {
        try {
            // execute() blocks, which is acceptable here because the coroutine runs on the IO
            // dispatcher. When the body is null, nothing is written.
            rcService.getCallAvailability().execute().body()?.let {
                SharedPreferencesManager.setCallAvailability(it.isCallsAvailable)
            }
        } catch (ex: Exception) {
            Log.e(TAG, "calls setting", ex)
        }
    }

    /**
     * Calls success only for a 2xx response whose body and responseData are both present; a
     * missing body or missing data is reported as DEFAULT_ERROR.
     */
    override fun getRalrenorInfo(callback : ResponseCallback<VersionAppResponseData>) {
        rcService.getRalrenorInfo().enqueue(object : Callback<RalreNorInfoResponse> {
            override fun onResponse(call: Call<RalreNorInfoResponse>?, response: Response<RalreNorInfoResponse>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        val ralreNorInfoResponse = response.body()
                        if (ralreNorInfoResponse != null) {
                            if (ralreNorInfoResponse.responseData != null) {
                                // The !! follows the null check on the same property just above.
                                callback.success(ralreNorInfoResponse.responseData!!)
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        } else {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    } else {
                        if (response.errorBody() != null) {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<RalreNorInfoResponse>?, t: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }
        })
    }

    /**
     * The full URL is passed straight to the service. A transport failure is reported as
     * TERMS_OF_SERVICE_NOT_EXISTS, while a non-2xx status is reported as DEFAULT_ERROR, so callers
     * can tell the two apart.
     */
    override fun getTermsOfService(url: String, callback: ResponseCallback<TermsOfServiceResponse>) {
        rcService.getTermsAndConditions(url).enqueue(object : Callback<TermsOfServiceResponse> {
            override fun onFailure(call: Call<TermsOfServiceResponse>?, t: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.TERMS_OF_SERVICE_NOT_EXISTS, ErrorConstants.ERROR_CODE.TERMS_OF_SERVICE_NOT_EXISTS))
            }

            override fun onResponse(call: Call<TermsOfServiceResponse>?, response: Response<TermsOfServiceResponse>?) {
                if (response != null) {
                    // A 2xx response with a null body calls neither success nor error.
                    if (response.isSuccessful) {
                        val termsOfService = response.body()
                        if (termsOfService != null) {
                            callback.success(termsOfService)
                        }
                    } else {
                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                    }
                }
            }
        })
    }

    /**
     * On success, the tokens, space, user id and email are stored, providers are initialised and
     * the profile is cached before callback.success runs. Error statuses are mapped to
     * NOT_REGISTERED, NOT_LOGGED, INTERNAL_SERVER_ERROR or DEFAULT_ERROR.
     */
    override fun login(request: LoginRequest, callback: ResponseCallback<MyProfileResponse>) {
        rcService.login(request).enqueue(object : Callback<LoginResponse> {
            override fun onFailure(call: Call<LoginResponse>?, e: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }

            override fun onResponse(call: Call<LoginResponse>?, response: Response<LoginResponse>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        // 222 falls inside the 2xx range, so isSuccessful is true. It must be
                        // checked before the body is read. It returns at once with
                        // USER_NOT_ACTIVATED, so no tokens or user data are stored.
                        if (response.code() == 222) {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.USER_NOT_ACTIVATED, ErrorConstants.ERROR_CODE.USER_NOT_ACTIVATED))
                            return
                        }

                        val body = response.body()
                        if (body != null) {
                            // A 2xx response whose body reports isSuccess false is still treated
                            // as a failure.
                            if (body.isSuccess) {
                                val user = body.user
                                if (user != null) {
                                    // Both tokens are stored before the service is rebuilt and
                                    // before providers are initialised, so those steps run only
                                    // after the new tokens are in the preferences.
                                    SharedPreferencesManager.updateToken(user.authToken)
                                    SharedPreferencesManager.updateAccessToken(user.accessToken)

                                    // This replaces the shared service used by getCallAvailability
                                    // just below and by every later call on this repository.
                                    rcService = RocketChatApiClient.getInstance().create(MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient())

                                    MyApplication.appInstance.initProviders()

                                    // When the user has no current private space, the previous
                                    // space id, name and global flag stay stored, and
                                    // getDataCurrentSpace then looks up that previous id.
                                    val currentPrivateSpace = user.currentPrivateSpace
                                    if (currentPrivateSpace != null) {
                                        SharedPreferencesPrivateSpaces.updateSpaceId(currentPrivateSpace.id)
                                        SharedPreferencesPrivateSpaces.setCurrentSpaceName(currentPrivateSpace.name)
                                        SharedPreferencesPrivateSpaces.updateIsGlobalSpace(currentPrivateSpace.isGlobal)
                                    }

                                    // The id and email are set before the requests below, which
                                    // carry the user id, and before callback.success, so the
                                    // caller can read them during the callback.
                                    MyApplication.appInstance.setMyUserId(user.userIdLogin)
                                    MyApplication.appInstance.setMyUserEmail(user.email)

                                    // Both calls only launch coroutines and return at once.
                                    // callback.success can therefore run before the space details
                                    // and the call setting are refreshed.
                                    getDataCurrentSpace()
                                    getCallAvailability()

                                    // Resolves to the MyProfileResponse overload, which builds a
                                    // CurrentUser and writes it without waiting.
                                    updateCurrentUser(user)

                                    callback.success(user)
                                } else {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        } else {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    } else {
                        // string() consumes the error body, so it is read once and both checks
                        // below use the same text.
                        val errorBody = response.errorBody()
                        if (errorBody != null) {
                            try {
                                // Try to get the error message from the error body
                                val errorMessage = errorBody.string()

                                // Check if the error message indicates user not registered
                                if (errorMessage.contains("Email not registered")) {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.NOT_REGISTERED, ErrorConstants.ERROR_CODE.NOT_REGISTERED))
                                } else {
                                    // Handle other error cases based on the response code
                                    when (response.code()) {
                                        400, 401 -> {
                                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.NOT_LOGGED, ErrorConstants.ERROR_CODE.NOT_LOGGED))
                                        }
                                        500, 503 -> {
                                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.INTERNAL_SERVER_ERROR, ErrorConstants.ERROR_CODE.INTERNAL_SERVER_ERROR))
                                        }
                                        else -> {
                                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                // An exception while reading the error body is reported as
                                // DEFAULT_ERROR.
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        } else {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    }
                    // Closes the raw response after the callback has returned. Any exception from
                    // closing is ignored so it cannot reach Retrofit's callback thread.
                    try {
                        response.raw().close()
                    } catch (ex: Exception) {}
                }
            }
        })
    }

    /**
     * Follows the same path as login, but the user is nested three levels deep as
     * body.user.services.user, and any missing level is reported as DEFAULT_ERROR. Unlike login,
     * rcService is not rebuilt and the space name is not stored.
     */
    override fun register(registerRequest: RegisterRequest, callback: ResponseCallback<MyProfileResponse>)  {
        rcService.register(registerRequest).enqueue(object : Callback<SignupResponse> {
            override fun onFailure(call: Call<SignupResponse>?, e: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }

            override fun onResponse(call: Call<SignupResponse>?, response: Response<SignupResponse>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null) {
                            if (body.isSuccess) {
                                val registerUser = body.user
                                if (registerUser != null) {
                                    val services = registerUser.services
                                    if (services != null) {
                                        val user = services.user
                                        if (user != null) {
                                            SharedPreferencesManager.updateToken(user.authToken)
                                            SharedPreferencesManager.updateAccessToken(user.accessToken)

                                            MyApplication.appInstance.initProviders()

                                            val currentPrivateSpace = user.currentPrivateSpace
                                            if (currentPrivateSpace != null) {
                                                SharedPreferencesPrivateSpaces.updateSpaceId(currentPrivateSpace.id)
                                            } else {
                                                // With no current private space, only the global
                                                // flag is set to true; the previously stored space
                                                // id is kept and used by getDataCurrentSpace.
                                                SharedPreferencesPrivateSpaces.updateIsGlobalSpace(true)
                                            }

                                            MyApplication.appInstance.setMyUserId(user.userIdLogin)
                                            MyApplication.appInstance.setMyUserEmail(user.email)

                                            getDataCurrentSpace()
                                            getCallAvailability()

                                            updateCurrentUser(user)
                                            callback.success(user)
                                        } else {
                                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                        }
                                    } else {
                                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                    }
                                } else {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                }
                            } else {
                                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                            }
                        } else {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    } else {
                        if (response.errorBody() != null) {
                            when (response.code()) {
                                400 -> {
                                    // A 400 status maps to a literal type string and code 5 rather
                                    // than to an ErrorConstants pair, so code that checks this
                                    // error must match those literals.
                                    callback.error(ResponseError("error-field-unavailable", 5))
                                }
                                500, 503 -> {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.INTERNAL_SERVER_ERROR, ErrorConstants.ERROR_CODE.INTERNAL_SERVER_ERROR))
                                }
                                else -> {
                                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                                }
                            }
                        } else {
                            callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                        }
                    }
                }
            }
        })
    }

    /**
     * Wraps the token in a DeviceTokenRequest. Any 2xx status counts as success(true) and the body
     * is ignored; a transport failure or non-2xx status is reported as DEFAULT_ERROR.
     */
    override fun deleteToken(deviceToken: String, callback: ResponseCallback<Boolean>) {
        val deviceTokenRequest = DeviceTokenRequest(deviceToken)
        rcService.deleteDeviceToken(deviceTokenRequest).enqueue(object : Callback<ResponseBody?> {
            override fun onFailure(call: Call<ResponseBody?>?, t: Throwable?) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }

            override fun onResponse(call: Call<ResponseBody?>?, response: Response<ResponseBody?>?) {
                if (response != null) {
                    if (response.isSuccessful) {
                        callback.success(true)
                    } else {
                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                    }
                }
            }
        })
    }

    /**
     * avatarPath is set as both avatar URIs, and the mime type is taken from its extension (kept as
     * it was when the extension is unknown). The DAO write runs asynchronously
     * and is not awaited.
     */
    override fun updateCurrentUser(currentUser: CurrentUser, avatarPath: String) {
        currentUser.avatarUri = avatarPath
        currentUser.avatarMimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(avatarPath))
            ?: currentUser.avatarMimeType
        currentUser.smallAvatarUri = avatarPath

        // The caller's CurrentUser is changed in place before this write, so the caller sees the
        // new URIs at once, even before the DAO write finishes.
        GlobalScope.launch(Dispatchers.IO) {
            keyValueDao.updateCurrentUser(currentUser)
        }
    }

    /**
     * Maps the profile fields in order into the CurrentUser constructor: id, first name, last
     * name, nickname, email, confirmed, original path, small path, mime type. A missing
     * imageAvatar or webPaths makes all three avatar fields null. Login and registration call it
     * just before their success callback.
     */
    fun updateCurrentUser(response: MyProfileResponse) {
        val updatedUser = CurrentUser(
            response.userId,
            response.firstName,
            response.lastName,
            response.nickname,
            response.email,
            response.confirmed,
            response.imageAvatar?.webPaths?.original,
            response.imageAvatar?.webPaths?.small,
            response.imageAvatar?.webPaths?.mimeType
        )

        GlobalScope.launch(Dispatchers.IO) {
            keyValueDao.updateCurrentUser(updatedUser)
        }
    }

    /**
     * Calls success(true) only for a 2xx response with a non-null body; a non-2xx status or
     * transport failure is reported as DEFAULT_ERROR.
     */
    override fun acceptTermsAndConditions(callback: ResponseCallback<Boolean>) {
        rcService.acceptTermsAndConditions().enqueue(object : Callback<Unit> {
            override fun onFailure(call: Call<Unit>, t: Throwable) {
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
            }

            override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                if (response.isSuccessful) {
                    // A 2xx response with a null body calls neither success nor error.
                    if (response.body() != null) {
                        callback.success(true)
                    }
                } else {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            }
        })
    }

}
