/*
 * Keeps process-wide Storyline state in a companion object: the host's provider, the analytics
 * helper and the dependency component that view models inject themselves from. The host must call
 * init once, before any of those view models is created, because storylineComponent is lateinit
 * and reading it earlier throws. init wires the provider's context, database key, base URLs and
 * HTTP clients into the DAO and repository modules, then builds the component from them.
 */
package com.ralrenor.android.storyline.di

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.storyline.domain.model.Friend
import com.ralrenor.android.storyline.domain.model.MedicalCenter
import com.ralrenor.android.storyline.domain.model.Qualification
import com.ralrenor.android.storyline.domain.model.SharedFile
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.domain.repository.room.StorylineDatabase
import com.ralrenor.android.storyline.util.AnalyticsStorylineHelper

import java.io.File

import okhttp3.OkHttpClient

class ManagerStoryline {

    companion object {

        var provider: StorylineProvider? = null
        lateinit var storylineComponent: StorylineComponent
        lateinit var analyticsStorylineHelper: AnalyticsStorylineHelper

        /**
         * Calling init again replaces the component, so objects injected earlier keep the
         * repositories built from the previous provider.
         */
        @JvmStatic
        fun init(provider: StorylineProvider) {
            this.provider = provider
            SharedPreferencesPrivateSpaces.init(provider.context)
            analyticsStorylineHelper =
                AnalyticsStorylineHelper.getInstance(provider.context)

            // Build the StorylineComponent from the DAO and repository modules
            val daoModule =
                StorylineDaoModule(
                    StorylineDatabase.getAppDatabase(
                        provider.context, provider.keyDataBase
                    )
                )

            // Arguments are positional: urlPrivateSpaces and okHttpClient become the module's
            // private-spaces URL and client, and okHttpClientStoryline becomes its general client,
            // used with the Storyline and report URLs.
            val repoModule = StorylineRepositoryModule(
                provider.context,
                provider.urlStoryline,
                provider.urlReport,
                provider.urlPrivateSpaces,
                provider.okHttpClient,
                provider.okHttpClientStoryline
            )

            // Built last, after both modules exist, because the module instances carry the
            // provider values into every @Provides method.
            storylineComponent =
                DaggerStorylineComponent.builder()
                    .storylineDaoModule(daoModule)
                    .storylineRepositoryModule(repoModule)
                    .build()

            Log.v("STORYLINE", "Init Storyline Manager")
        }
    }

    /**
     * Implemented by the host app. init reads only context, keyDataBase, the three URLs and the
     * two clients; the other members expose user data, navigation and suspend calls.
     */
    interface StorylineProvider {
        val context: Context
        val userId: String
        val userMail: String
        val userName: String
        val userAvatar: String
        val user: CurrentUser
        val currentUser: LiveData<CurrentUser>
        val userRol: String
        val identityProof: String?

        val keyDataBase: String
        val urlStoryline: String
        val urlReport: String
        val urlPrivateSpaces: String
        val okHttpClient: OkHttpClient
        val okHttpClientStoryline: OkHttpClient
        val urlChat: String
        val friends: List<Friend>?
        val filteredFriends: LiveData<List<Friend>>
        val status: LiveData<String>

        fun navigateToWorkExperience(activity: Activity, medicalCenter: List<MedicalCenter>)

        fun navigateToAcademicBackground(
            activity: Activity,
            qualifications: List<Qualification>
        )

        fun navigateToSharedFiles(activity: Activity, sharedFile: List<SharedFile>)

        fun navigateToChatActivity(
            activity: Activity,
            userId: String,
            name: String,
            username: String,
            role: String
        )

        fun navigateToDeleteAccount(activity: Activity)

        fun navigateToEditPassword(activity: Activity)


        fun showUserProfile(authorId: String?)

        fun updateCurrentUserAvatar()

        fun updateCurrentUserName(name: String, lastName: String)


        suspend fun getStatus(userId: String): String

        suspend fun setStatus(status: String): Boolean

        suspend fun resendUserEmail(): Boolean

        suspend fun getSpecialties(): List<Specialty>

        suspend fun setSpecialty(mainId: Int?, extraId: List<Int>?): Boolean

        suspend fun getSharedFiles(roomId: String): List<SharedFile>?

        suspend fun getRoomIdByUserName(username: String): String

        suspend fun setIdentityProof(file: File?): Boolean

        fun searchFriends(name: String)
    }
}
