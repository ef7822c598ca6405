/*
 * Creates LocationSelectionViewModel with the given navigator for ViewModelProvider. create
 * ignores modelClass and casts without a check, so this factory must only be asked for that one
 * viewmodel type.
 */
package com.ralrenor.android.chat.modules.locationselection.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.modules.locationselection.navigator.LocationSelectionNavigator

class LocationSelectionViewModelFactory(
    private val navigator: LocationSelectionNavigator
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return LocationSelectionViewModel(navigator) as T
    }
}
