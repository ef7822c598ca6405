/*
 * Holds a blocked-user LiveData supplied from outside; blockedUsers stays null until
 * addBlockedUserDatasource is called, and each call replaces the previous source.
 */
package com.ralrenor.android.presentation.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.ralrenor.android.domain.models.BlockedUser

class BlockedContactsViewModel(): ViewModel() {
    var blockedUsers:LiveData<List<BlockedUser>>?=null
    fun addBlockedUserDatasource(datasource: LiveData<List<BlockedUser>>){
        blockedUsers = datasource
    }
}
