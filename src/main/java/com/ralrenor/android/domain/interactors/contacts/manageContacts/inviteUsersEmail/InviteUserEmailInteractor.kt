/*
 * Declares how to send invitations to a list of email addresses, with per-address add-friend
 * errors returned through a DomainCallback.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail

import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.AddFriendError

interface InviteUserEmailInteractor {
    fun runTask(emails: List<String>, callback: DomainCallback<List<AddFriendError>>)
}
