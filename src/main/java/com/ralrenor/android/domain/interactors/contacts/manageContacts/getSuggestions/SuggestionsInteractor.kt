/*
 * Fetches contact suggestions for a request filled in from the current user's profile, then
 * returns the parsed contacts through the callback. runTask stores and fills the request before
 * passing the callback to the base class. run later sends that stored request through the injected
 * repository and posts either the contact list or a mapped error on the main thread.
 */
package com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions

import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.remote.api.response.SuggestionResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.domain.base.BaseInteractor
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.models.parsers.ContactParser
import com.ralrenor.android.domain.models.parsers.ErrorParser
import com.ralrenor.android.domain.models.parsers.UserParser
import javax.inject.Inject

class SuggestionsInteractor : BaseInteractor<ArrayList<Contact>>(),
    SuggestionsInteractorInput {

    @Inject
    lateinit var repository: UserRepository

    /**
     * Mutates the caller's request object in place, so the caller also sees the new country,
     * specialty and role. Each field is set only when the profile and that field are non-null;
     * otherwise the request keeps its existing value.
     */
    private fun configureRequest(request: SuggestionsRequest) {
        interactorRequest = request
        // Add info about my profile
        val myProfileData = MyApplication.appInstance.getMyProfileData();
        if (MyApplication.appInstance.myProfileData != null) {
            if (myProfileData!!.getCountry() != null) {
                request.country = myProfileData.getCountry()!!.id;
            }
            if (myProfileData.getSpecialty() != null) {
                request.specialty = myProfileData.getSpecialty()!!.id;
            }
            if (myProfileData.getRole() != null) {
                // The role is converted by UserParser and only its name is stored; the !! throws
                // if transform returns null.
                request.setRole(UserParser.getInstance().transform(myProfileData.getRole())!!.name);
            }
        }
    }

    init {
        // Injection happens at construction because run reads the lateinit repository, which
        // throws if it was never set.
        DaggerComponents.getRepositoryComponent().inject(this)
    }

    override fun run() {
        // Only runTask sets interactorRequest, so calling run before runTask throws on the !!.
        repository.getSuggestion(interactorRequest!!, object : ResponseCallback<List<SuggestionResponse>> {
            override fun error(error: ResponseError) {
                mMainThread.post { mCallback.error(ErrorParser.toDomainErrorByType(error)) }
            }

            override fun success(data: List<SuggestionResponse>) {
                val contactList = ContactParser.instance.suggestionListToContactList(data)
                mMainThread.post { mCallback.success(contactList) }
            }
        })
    }

    override fun runTask(
        request: SuggestionsRequest,
        callback: DomainCallback<ArrayList<Contact>>
    ) {
        configureRequest(request)
        super.runTask(callback)
    }

    /**
     * Held by each instance, so run() sends the request given to this instance's runTask.
     */
    private var interactorRequest: SuggestionsRequest? = null
}
