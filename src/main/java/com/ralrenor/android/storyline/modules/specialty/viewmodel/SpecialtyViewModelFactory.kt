/*
 * Passes the main specialty and extra list it was built with to a new SpecialtyViewModel each time
 * the provider calls create.
 */
package com.ralrenor.android.storyline.modules.specialty.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.domain.model.Specialty

class SpecialtyViewModelFactory(
    private val main: Specialty?,
    private val extra: List<Specialty>?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the unchecked cast returns a SpecialtyViewModel whatever type
        // was asked for.
        return SpecialtyViewModel(main, extra) as T
    }
}
