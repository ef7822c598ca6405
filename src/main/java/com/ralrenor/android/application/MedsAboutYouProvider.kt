/*
 * Implements the AboutYou module's provider interface to supply the app's user identity, session
 * and navigation hooks. The user id comes from the mutable idUser field. User status and the live
 * current user come from a repository built on the Room key-value DAO. URLs are read from
 * MyApplication, the screen-opening methods delegate to Router, and logout delegates to
 * SessionManager.
 */
package com.ralrenor.android.application

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.ralrenor.android.aboutyou.di.ManagerAboutYou
import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.data.managers.SessionManager
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepositoryImpl
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.domain.models.MyProfile
import com.ralrenor.android.presentation.navigation.Router

class MedsAboutYouProvider(
    private val contextApp: Context,
    var idUser: String? = null,
    var myProfile: MyProfile? = null
) : ManagerAboutYou.AboutYouProvider {

    /**
     * The repository is built with the provider, so RalreNorDatabase.getAppDatabase() must be
     * usable before construction.
     */
    private val userRepository: UserRepository = UserRepositoryImpl(RalreNorDatabase.getAppDatabase().keyValueDao())

    override val userId: String
        get() {
            // An unset idUser is reported as an empty string rather than null.
            return idUser ?: ""
        }

    override val context: Context
        get() = contextApp

    override fun getCurrentUserStatus() = userRepository.getUserStatus()

    override fun logOut() = SessionManager.getInstance().logoutAndCleanData()

    override val invitationUrl: String
        get() = MyApplication.appInstance.invitationUrl

    override val urlChat: String
        get() = MyApplication.ralrenorUrl()

    override fun openAboutScreen(activity: Activity) =
        Router.goToHelp(activity)

    override fun openSettings(activity: Activity) =
        Router.goToSettingsActivity(activity)

    override fun openProfileScreen(activity: Activity) =
        Router.goToProfileActivity(activity)

    /**
     * Each read calls getCurrentUser on the repository again.
     */
    override val currentUser: LiveData<CurrentUser>
        get() = userRepository.getCurrentUser()
}
