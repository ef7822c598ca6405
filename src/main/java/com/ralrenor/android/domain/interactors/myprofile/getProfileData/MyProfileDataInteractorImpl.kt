/*
 * Delivers profile data to callers on the main dispatcher. The current user is loaded from the
 * user repository on IO, while the profile is read from an application-wide field without using
 * the repository.
 */
package com.ralrenor.android.domain.interactors.myprofile.getProfileData

import androidx.lifecycle.LiveData

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.MyProfile
import com.ralrenor.android.presentation.errors.DomainError

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MyProfileDataInteractorImpl : MyProfileDataInteractor {
    @Inject
    lateinit var repository: UserRepository
    init {
        DaggerComponents.repositoryComponent.inject(this)

    }
    override fun getMyActiveUser(callback: DomainCallback<LiveData<CurrentUser>>) {
        GlobalScope.launch (Dispatchers.IO){
            val currentUser = repository.getCurrentUser()
            withContext (Dispatchers.Main){
                // If the repository returns null, neither success nor error is called.
                currentUser?.apply {
                    callback.success(this)
                }

            }
        }

    }

    override fun getMyProfile(callback: DomainCallback<MyProfile>) {
        // apply returns the non-null profile, so the elvis branch runs only when myProfileData is
        // null. In that case it reports an EMPTY domain error.
        MyApplication.appInstance.myProfileData?.apply {
            // Success is still posted to Main, so it arrives asynchronously even though the value
            // is already at hand.
            GlobalScope.launch (Dispatchers.Main) {
                callback.success(this@apply)
            }
        } ?: GlobalScope.launch(Dispatchers.Main) {
            callback.error(DomainError(DomainError.ERROR_TYPE.EMPTY))
        }
    }
}
