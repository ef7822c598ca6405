/*
 * Declares the single entry point for requesting contact suggestions: a request plus a callback
 * that receives the resulting contact list.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest
import com.ralrenor.android.domain.callbacks.DomainCallback

interface SuggestionsInteractorInput {

    fun runTask(request: SuggestionsRequest, callback: DomainCallback<ArrayList<Contact>>)
}
