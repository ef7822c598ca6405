/*
 * Builds EditProfileViewModel with a ProfileRepository that the Storyline component injects into
 * this factory when the factory is constructed.
 */
package com.ralrenor.android.storyline.modules.editprofile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.repository.ProfileRepository
import javax.inject.Inject

class EditProfileViewModelFactory : ViewModelProvider.Factory {

  /**
   * Filled by the inject call in init, so it is set before create runs.
   */
  @Inject
  lateinit var profileRepository: ProfileRepository

  init {
    // injection
    ManagerStoryline.storylineComponent.inject(this)
  }

  /**
   * Always returns EditProfileViewModel, whatever modelClass is requested.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return EditProfileViewModel(profileRepository) as T
  }
}
