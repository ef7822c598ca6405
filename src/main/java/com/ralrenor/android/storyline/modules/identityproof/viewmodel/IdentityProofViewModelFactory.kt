/*
 * Builds IdentityProofViewModel for ViewModelProvider after injecting itself through the storyline
 * component.
 */
package com.ralrenor.android.storyline.modules.identityproof.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.di.ManagerStoryline

class IdentityProofViewModelFactory : ViewModelProvider.Factory {

    init {
        ManagerStoryline.storylineComponent.inject(this)
    }

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass and returns this view model whatever type is requested.
        return IdentityProofViewModel() as T
    }
}
