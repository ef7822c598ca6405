/*
 * Defines the entry point for adding a member to a group, with the Boolean outcome reported
 * through a domain callback.
 */
package com.ralrenor.android.domain.interactors.groups.addGroupParticipants

import com.ralrenor.android.domain.callbacks.DomainCallback

interface AddGroupParticipantsInteractor {
    fun runTask(memberId: String, groupId: String, callback: DomainCallback<Boolean>)
}
