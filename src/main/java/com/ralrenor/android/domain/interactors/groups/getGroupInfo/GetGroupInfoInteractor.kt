/*
 * Contract for asynchronously fetching one group by id, with the result delivered through a
 * callback.
 */
package com.ralrenor.android.domain.interactors.groups.getGroupInfo

import com.ralrenor.android.chat.domain.model.Group
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetGroupInfoInteractor {
    fun runTask(groupId: String, callback: DomainCallback<Group>)
}
