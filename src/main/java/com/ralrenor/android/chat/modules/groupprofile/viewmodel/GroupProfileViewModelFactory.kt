/*
 * Gives the ViewModelProvider a GroupProfileViewModel built from the navigator, group name and
 * group id it was constructed with.
 */
package com.ralrenor.android.chat.modules.groupprofile.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.chat.modules.groupprofile.navigator.GroupProfileNavigator

class GroupProfileViewModelFactory(
    private val navigator: GroupProfileNavigator,
    private val groupName: String?,
    private val groupId: String?
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; whatever type is requested, the result is this view model
        // cast to T.
        return GroupProfileViewModel(navigator, groupName, groupId) as T
    }
}
