/*
 * Contract for user data: the current user as LiveData and a MyProfile snapshot, both delivered
 * through callbacks.
 */
package com.ralrenor.android.domain.interactors.myprofile.getProfileData

import androidx.lifecycle.LiveData

import com.ralrenor.android.aboutyou.domain.model.CurrentUser
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.MyProfile

interface MyProfileDataInteractor {
    fun getMyActiveUser(callback: DomainCallback<LiveData<CurrentUser>>)
    fun getMyProfile(callback: DomainCallback<MyProfile>)
}
