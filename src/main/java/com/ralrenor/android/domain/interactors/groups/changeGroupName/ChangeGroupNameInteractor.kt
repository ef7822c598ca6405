/*
 * Defines the entry point for renaming a group, with the Boolean outcome reported through a domain
 * callback.
 */
package com.ralrenor.android.domain.interactors.groups.changeGroupName

import com.ralrenor.android.domain.callbacks.DomainCallback

interface ChangeGroupNameInteractor {
    fun runTask(newName: String, groupId: String, callback: DomainCallback<Boolean>)
}
