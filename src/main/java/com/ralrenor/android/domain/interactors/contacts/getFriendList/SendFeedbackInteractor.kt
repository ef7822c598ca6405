/*
 * Declares a task that sends a subject and message, with an optional result callback.
 */
package com.ralrenor.android.domain.interactors.contacts.getFriendList

import com.ralrenor.android.domain.callbacks.DomainCallback

interface SendFeedbackInteractor {
    fun runTask(subject: String, message: String, callback: DomainCallback<Boolean>?=null)
}
