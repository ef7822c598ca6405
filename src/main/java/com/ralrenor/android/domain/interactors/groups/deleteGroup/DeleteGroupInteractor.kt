/*
 * Contract for deleting a group by room id, reporting a Boolean result through a callback.
 */
package com.ralrenor.android.domain.interactors.groups.deleteGroup

import com.ralrenor.android.domain.callbacks.DomainCallback

interface DeleteGroupInteractor {

    fun runTask(roomId: String, callback: DomainCallback<Boolean>)

}
