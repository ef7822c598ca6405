/*
 * Declares the sign-in side of the chat backend: login, registration, device token removal, app
 * version info, terms of service and a local update of the current user. Each member except
 * updateCurrentUser returns nothing and hands its outcome to a ResponseCallback typed to the
 * expected payload.
 */
package com.ralrenor.android.data.repositories.rocketchat.auth

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.VersionAppResponseData
import com.ralrenor.android.data.callbacks.ResponseCallback

interface AuthRepository {
    fun login(request: LoginRequest, callback: ResponseCallback<MyProfileResponse>)

    /**
     * Registration yields the same MyProfileResponse type as login, so callers can handle either
     * result the same way.
     */
    fun register(registerRequest: RegisterRequest, callback: ResponseCallback<MyProfileResponse>)

    fun deleteToken(deviceToken: String, callback: ResponseCallback<Boolean>)

    fun getRalrenorInfo(callback: ResponseCallback<VersionAppResponseData>)

    fun acceptTermsAndConditions(callback: ResponseCallback<Boolean>)

    fun getTermsOfService(url: String, callback: ResponseCallback<TermsOfServiceResponse>)

    /**
     * This member has no callback and no return value, so the signature gives callers no signal of
     * completion or failure.
     */
    fun updateCurrentUser(currentUser: CurrentUser, avatarPath: String)
}
