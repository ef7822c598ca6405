/*
 * Contract for loading a contact's profile from a username and a user id, delivering a
 * ContactProfile or an error to the callback.
 */
package com.ralrenor.android.domain.interactors.contacts.getContactProfile

import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.domain.callbacks.DomainCallback

interface GetContactProfileInteractor {
    fun runTask(username: String, userId: String, callback: DomainCallback<ContactProfile>)
}
