/*
 * Declares the contract for removing one member from a group, with a Boolean result delivered
 * through DomainCallback.
 */
package com.ralrenor.android.domain.interactors.groups.removeGroupParticipant

import com.ralrenor.android.domain.callbacks.DomainCallback

interface RemoveGroupParticipantInteractor {

    fun runTask(
        memberId: String,
        groupId: String?,
        callback: DomainCallback<Boolean>
    )
}
