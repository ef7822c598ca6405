/*
 * Declares how to set the user's presence, with the chosen presence returned through the callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.setState

import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.domain.callbacks.DomainCallback

interface SetStateInteractor {

    fun runTask(presence: User.UserPresence, callback: DomainCallback<User.UserPresence>)
}
