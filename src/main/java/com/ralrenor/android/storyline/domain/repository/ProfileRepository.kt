/*
 * Wraps two HTTP service instances, one built from urlStoryline and one from chatBaseUrl, each
 * with its own OkHttpClient, and turns their responses into Result values. Profile reads, cache
 * invalidation and specialty changes go to the first service, while avatar and name changes go to
 * the second. Each call runs inside StorylineClient.safeApiCall. A successful response becomes
 * Result.Success and any other becomes Result.Error with the status code. Avatar and name updates
 * also refresh the current user through ManagerStoryline.provider, but only after the server
 * accepts the change.
 */
package com.ralrenor.android.storyline.domain.repository

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.mapper.ProfileMapper
import com.ralrenor.android.storyline.domain.model.Profile
import com.ralrenor.android.storyline.domain.repository.remote.StorylineClient
import com.ralrenor.android.storyline.domain.repository.remote.StorylineService
import com.ralrenor.android.storyline.domain.repository.remote.request.SetNameRequest
import com.ralrenor.android.storyline.domain.repository.remote.request.SpecialtyRequest
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class ProfileRepository(
    chatBaseUrl: String,
    chatClient: OkHttpClient,
    urlStoryline: String,
    client: OkHttpClient
) {

    private val restClient: StorylineService =
        StorylineClient.instance.create(urlStoryline, client)
    /**
     * In this initializer chatClient names the OkHttpClient constructor parameter, not the
     * property being declared, because constructor parameters shadow properties inside
     * initializers.
     */
    private val chatClient: StorylineService =
        StorylineClient.instance.create(chatBaseUrl, chatClient)

    suspend fun getProfile(userId: String): Result<Profile> = StorylineClient.safeApiCall {
        val response = restClient.getProfile(userId)
        if (response.isSuccessful) {
            val profileResponse = response.body()
            // A successful response without a body, such as a 204, still becomes Result.Error with
            // that response's code and message.
            if (profileResponse != null)
                Result.Success(ProfileMapper.toDomain(profileResponse))
            else Result.Error(response.code(), response.message())
        } else Result.Error(response.code(), response.message())
    }

    suspend fun invalidateCache(email: String, userId: String): Result<Boolean> =
        StorylineClient.safeApiCall {
            val response = restClient.invalidateCache(
                email,
                userId
            )
            if (response.isSuccessful) {
                Result.Success(true)
            } else {
                Result.Error(response.code(), response.message())
            }
        }

    suspend fun updateAvatar(fileAvatar: File): Result<Boolean> {
        return StorylineClient.safeApiCall {
            // The file's contents become the request body under a wildcard image media type, so
            // the actual image format is not checked here.
            val reqFile: RequestBody =
                fileAvatar.asRequestBody(
                    "image/*".toMediaTypeOrNull()
                )
            // Sent as the multipart form field named by IMAGE_KEY, with the file's own name as the
            // filename.
            val bodyFile: MultipartBody.Part =
                MultipartBody.Part.createFormData(
                    IMAGE_KEY,
                    fileAvatar.name,
                    reqFile
                )
            // With no provider, the user id sent is an empty string.
            val response = chatClient.setUserAvatar(
                ManagerStoryline.provider?.userId ?: "",
                bodyFile
            )
            if (response.isSuccessful) {
                // The local avatar refresh happens only after the server accepts the upload, and
                // it is skipped when there is no provider.
                ManagerStoryline.provider?.updateCurrentUserAvatar()
                Result.Success(true)
            } else {
                Result.Error(response.code(), response.message())
            }

        }
    }

    suspend fun updatePersonalInfo(name: String, lastName: String): Result<Boolean> {
        return StorylineClient.safeApiCall {
            val personalInfoRequest = SetNameRequest(name, lastName)
            val response = chatClient.setName(personalInfoRequest)
            if (response.isSuccessful) {
                ManagerStoryline.provider?.updateCurrentUserName(name,lastName)
                Result.Success(true)
            } else {
                // Unlike getProfile, failures here carry only the status code and no message.
                Result.Error(response.code(), null)
            }
        }
    }

    suspend fun updateSpecialty(idSpecialty: Int): Result<Boolean> {
        return StorylineClient.safeApiCall {
            val specialty = SpecialtyRequest(idSpecialty)
            val response = restClient.updateSpecialty(specialty)
            if (response.isSuccessful) {
                Result.Success(true)
            } else {
                Result.Error(response.code(), null)
            }
        }
    }

    companion object {
        const val IMAGE_KEY = "image"
    }
}
