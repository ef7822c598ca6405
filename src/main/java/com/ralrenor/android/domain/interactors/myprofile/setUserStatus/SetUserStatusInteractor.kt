/*
 * Declares how to set a user status string, with a Boolean result.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUserStatus

import com.ralrenor.android.domain.callbacks.DomainCallback

interface SetUserStatusInteractor {

    fun runTask(status: String, callback: DomainCallback<Boolean>)
}
