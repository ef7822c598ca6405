/*
 * Searches RalreNor users over the contacts socket and delivers the matches as Contacts on the
 * main thread. runTask stores the optional SearchContacts criteria and hands the callback to
 * BaseInteractor. run then builds a SearchRalreNorUserRequest from those criteria, or an empty
 * default one, and calls ContactsSocketCall. Every failure path reports the same DEFAULT
 * DomainError.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.searchRalreNorUsers

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.ContactsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.request.SearchRalreNorUserRequest
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SearchRalreNorUserResponse
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.SearchContacts
import com.ralrenor.android.domain.models.parsers.ContactParser
import com.ralrenor.android.domain.models.parsers.SearchRalreNorUsersParser
import com.ralrenor.android.presentation.errors.DomainError

import java.util.ArrayList

import org.json.JSONException

class SearchRalreNorUsersInteractorImpl : BaseInteractor<ArrayList<Contact>>(), SearchRalreNorUsersInteractor {

    /**
     * The criteria are set only by the two-argument runTask and are never cleared. A later
     * no-argument runTask therefore reuses earlier criteria if any were set.
     */
    private var mSearchRalreNorUserRequest: SearchContacts? = null

    override fun run() {
        // With no stored criteria, a default-constructed request is sent. Otherwise
        // SearchRalreNorUsersParser transforms the SearchContacts into the socket request.
        val request: SearchRalreNorUserRequest = if (mSearchRalreNorUserRequest != null) {
            SearchRalreNorUsersParser.getInstance().transform(mSearchRalreNorUserRequest!!)
        } else SearchRalreNorUserRequest()
        try {
            ContactsSocketCall.getSearchRalreNorUsers(request, object : ResponseSocketCallback<ArrayList<SearchRalreNorUserResponse>> {
                override fun success(data: ArrayList<SearchRalreNorUserResponse>) {
                    // The parsing happens on the socket callback's thread, and only the finished
                    // list is posted to the main thread.
                    val resultsSearchUsers = ContactParser.instance.transformWithoutFriends(data)
                    mMainThread.post { mCallback.success(resultsSearchUsers) }
                }

                // The error text from the socket is dropped and replaced by a DEFAULT DomainError.
                override fun error(error: String) {
                    mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
                }
            })
        } catch (e: JSONException) {
            // A JSONException raised while issuing the socket call gets the same DEFAULT error as
            // a socket failure.
            e.printStackTrace()
            mMainThread.post { mCallback.error(DomainError(DomainError.ERROR_TYPE.DEFAULT)) }
        }

    }

    override fun runTask(searchRalreNorUserRequest: SearchContacts, callback: DomainCallback<ArrayList<Contact>>) {
        mSearchRalreNorUserRequest = searchRalreNorUserRequest
        super.runTask(callback)
    }

    /**
     * This overload leaves mSearchRalreNorUserRequest untouched before delegating to
     * BaseInteractor.
     */
    override fun runTask(callback: DomainCallback<ArrayList<Contact>>) {
        super.runTask(callback)
    }
}
