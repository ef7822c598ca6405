/*
 * Builds DetailViewModel with a fixed post id and navigator, so ViewModelProvider can create a
 * view model that takes constructor arguments.
 */
package com.ralrenor.android.storyline.modules.detail.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.storyline.modules.detail.navigator.DetailNavigator

class DetailViewModelFactory(
        private val idPost: String,
        private val navigator: DetailNavigator
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Ignores modelClass; the unchecked cast only holds when DetailViewModel is requested.
        return DetailViewModel(idPost, navigator) as T
    }
}
