/*
 * Builds ProfileViewModel for ViewModelProvider, handing it the ProfileRepository that the
 * storyline component injects into this factory when the factory is constructed.
 */
package com.ralrenor.android.storyline.modules.profile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.ProfileRepository

import javax.inject.Inject

class ProfileViewModelFactory : ViewModelProvider.Factory {

    @Inject
    lateinit var profileRepository: ProfileRepository

    init {
        // This fills profileRepository, and create reads that lateinit field, so injection has to
        // happen in init.
        ManagerStoryline.storylineComponent.inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return ProfileViewModel(profileRepository) as T
    }
}
