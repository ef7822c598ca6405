/*
 * Declares the contract for uploading a File as a group's avatar, reporting a Boolean result.
 */
package com.ralrenor.android.domain.interactors.groups.setGroupAvatar

import com.ralrenor.android.domain.callbacks.DomainCallback
import java.io.File

interface SetGroupAvatarInteractor {
    fun runTask(roomId: String, avatarFile: File, domainCallback: DomainCallback<Boolean>)
}
