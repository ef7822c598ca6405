/*
 * Leaves a group by id, reporting a Boolean result via callback.
 */
package com.ralrenor.android.domain.interactors.groups.userLeaveGroup

import com.ralrenor.android.domain.callbacks.DomainCallback

interface UserLeaveGroupInteractor {
    fun runTask( groupId: String, callback: DomainCallback<Boolean>)
}
