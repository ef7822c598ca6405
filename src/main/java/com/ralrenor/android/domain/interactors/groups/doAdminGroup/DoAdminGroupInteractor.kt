/*
 * Contract for a group admin change for one member, reporting a Boolean result through a callback.
 */
package com.ralrenor.android.domain.interactors.groups.doAdminGroup

import com.ralrenor.android.domain.callbacks.DomainCallback

interface DoAdminGroupInteractor {

    fun doContactAdminGroup(memberId: String, groupId: String, callback: DomainCallback<Boolean>)

}
