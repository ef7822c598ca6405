/*
 * Presenter for a screen of spaces. On start it loads the joined spaces and the global space into
 * the view, then the pending invitations. Joining a pending space moves it from the pending list
 * into the joined list. Picking an unselected space saves its settings to
 * SharedPreferencesPrivateSpaces and resets the friend list. It then starts three steps: the chat
 * room sync, new suggestions and the server-side switch. The room sync leads on to a notification
 * reset and a user status reset, and the screen closes once the user status reset reports true.
 * The progress dialog shown at the click is hidden by whichever step in that chain ends it.
 */
package com.ralrenor.android.presentation.ui.spaces

import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.data.models.requestModels.SuggestionsRequest
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getSuggestions.SuggestionsInteractor
import com.ralrenor.android.domain.interactors.myprofile.getNotifications.GetNotificationsInteractorImpl
import com.ralrenor.android.domain.interactors.spaces.SpacesInteractorImpl
import com.ralrenor.android.domain.interactors.subscriptions.getRooms.GetRoomsInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.models.mappers.ContactListItemMapper
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.privatespaces.domain.model.MySpaces
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.privatespaces.domain.repository.remote.response.SpaceResponsePending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Locale

class SpacesPresenter : BasePresenter<SpacesContract.View>(), SpacesContract.Presenter {

    private val spacesInteractor =
        SpacesInteractorImpl()
    private val mGetFriendListInteractor =
        GetFriendListInteractorImpl()
    private val mGetRoomsInteractor =
        GetRoomsInteractorImpl()
    private val mGetNotificationsInteractor =
        GetNotificationsInteractorImpl()
    private val suggestionsInteractor =
        SuggestionsInteractor()

    /**
     * Set once in init from the chat provider; resetChatlist uses it for the room sync and both
     * subscriptions.
     */
    private lateinit var roomsRepository: RoomsRepository

    init {
            // Every `!!` here throws if the chat provider or any of its values is null, so the
            // presenter cannot be built without a configured chat provider. The `lateinit`
            // property above must stay without an initializer, or it would run after this block
            // and replace the repository.
            roomsRepository = RoomsRepository(
                ManagerChat.provider?.urlChat!!,
                client = HttpClientFactory.makeHttpClient(),
                roomDao = ChatDatabase.getChatDatabase(
                    ManagerChat.provider?.context!!,
                    ManagerChat.provider?.keyDataBase!!
                ).
            roomDao
            )
    }

    /**
     * Pending spaces are requested only after the joined spaces arrive, so a failure here also
     * leaves the pending list unloaded.
     */
    private fun getSpaces() {
        spacesInteractor.getSpaces(object : DomainCallback<MySpaces> {
            override fun success(data: MySpaces) {
                mView?.setGlobal(data.global)
                mView?.setSpaces(data.spaces)
                getPendingSpaces()
            }

            override fun error(error: DomainError) {
                mView?.showGenericError()
            }
        })
    }

    // Syncs the rooms of the current space; on failure the error is shown on the main thread.
    private fun resetChatlist() {
        // The work runs on the IO dispatcher in GlobalScope, so it outlives the view; each view
        // call therefore goes through mView?.
        GlobalScope.launch(Dispatchers.IO) {
            val spaceId = SharedPreferencesPrivateSpaces.getSpaceId()
            // Only ResultChatApi.Success counts as a good sync; every other result takes the error
            // branch.
            when (roomsRepository.syncRoomsWithSubscriptions(spaceId)) {
                is ResultChatApi.Success -> {
                    // This puts back the flag that onClickSpace clears before the reset starts.
                    SharedPreferencesPrivateSpaces.updatedHasRoomListFirstSync(true)
                    val userId = MyApplication.appInstance.getMyUserId()
                    // Subscriptions are opened only after a good sync, and always for the current
                    // user id.
                    roomsRepository.subscribeRoomChanges(userId)
                    roomsRepository.subscribeRoomSubscriptionChanges(userId)
                    resetNotifications()
                }
                else -> {
                    // View calls are made on the main dispatcher because this branch runs on the
                    // IO dispatcher.
                    withContext(Dispatchers.Main) {
                        mView?.hideProgressDialog()
                        mView?.showGenericError()
                    }
                }
            }
        }
    }


    /**
     * The dialog is hidden on both outcomes. A false result ends the chain there with no error
     * shown, and only true goes on to the user status reset.
     */
    private fun resetNotifications() {
        mGetNotificationsInteractor.resetNotifications(object : DomainCallback<Boolean> {
            override fun success(data: Boolean) {
                mView?.hideProgressDialog()
                if (data) {
                    resetUsersStatus()
                }
            }

            override fun error(error: DomainError) {
                mView?.hideProgressDialog()
                mView?.showGenericError()
            }
        })
    }

    private fun resetSuggestions() {
        val suggestionsRequest = SuggestionsRequest()
        // Asks the suggestions interactor for a count of 200.
        suggestionsRequest.count = 200
        suggestionsInteractor.runTask(suggestionsRequest, object : DomainCallback<ArrayList<Contact>> {
            override fun success(suggestions: ArrayList<Contact>) {
                // Shuffles the list in place, so the same suggestions can come back in a different
                // order each time.
                Collections.shuffle(suggestions)
                mView?.setSuggestionList(
                    ContactListItemMapper.instance.transformContacts(suggestions, false))
            }

            // On failure the view's current suggestion list stays as it was.
            override fun error(error: DomainError) {
            }
        })
    }

    /**
     * Last step of the switch chain. True closes the activity, so the user leaves this screen, and
     * false shows an error instead.
     */
    private fun resetUsersStatus() {
        mGetRoomsInteractor.getUsersStatus(object : DomainCallback<Boolean> {
            override fun success(data: Boolean) {
                if (data) {
                    mView?.getViewActivity()?.finish()
                } else {
                    mView?.showGenericError()
                }
            }

            override fun error(error: DomainError) {
                mView?.hideProgressDialog()
                mView?.showGenericError()
            }
        })
    }

    /**
     * Only the failure path updates the view, by hiding the dialog and showing an error.
     */
    private fun switchSpace(spaceId: String) {
        spacesInteractor.switchSpace(spaceId, object : DomainCallback<Space> {
            override fun success(data: Space) {
            }

            override fun error(error: DomainError) {
                mView?.hideProgressDialog()
                mView?.showGenericError()
            }
        })
    }

    /**
     * Hands the business URL from MyApplication to the view.
     */
    override fun onClickNewSpace() {
        mView?.goToNewSpace(MyApplication.businessUrl())
    }

    /**
     * Called from getSpaces after a good load; on failure the pending list is simply left unset.
     */
    fun getPendingSpaces() {
        spacesInteractor.getPendingSpaces(object : DomainCallback<List<SpaceResponsePending>> {
            override fun success(data: List<SpaceResponsePending>) {
                mView?.setPendingSpaces(data)
            }

            override fun error(error: DomainError) {
            }
        })
    }

    /**
     * The new Space carries only the id and name of the invitation. A false result just hides the
     * dialog, with no error and no list change.
     */
    override fun onClickPendingSpace(pendingSpace: SpaceResponsePending, isNormalSpace: Boolean) {
        mView?.showProgressDialog(R.string.def_progress_loading)
        spacesInteractor.joinSpaces(pendingSpace.id, object : DomainCallback<Boolean> {
            override fun success(data: Boolean) {
                if (data) {
                    val space = Space()
                    space.id = pendingSpace.id
                    space.name = pendingSpace.name
                    mView.addSpace(space)
                    mView.removePendingSpace(space)
                }
                mView?.hideProgressDialog()
            }

            override fun error(error: DomainError) {
                mView?.hideProgressDialog()
                mView?.showGenericError()
            }
        })
    }

    /**
     * Tapping the space that is already selected only closes the activity, and nothing is saved or
     * reset.
     */
    override fun onClickSpace(space: Space, activity: SpacesActivity, isNormalSpace: Boolean) {
        if (!space.isSelected) {
            SharedPreferencesPrivateSpaces.updateSpaceId(space.id)
            SharedPreferencesPrivateSpaces.updateSpaceAdmins(space.admins)
            // A null logo, announcement logo or terms URL is stored as an empty string.
            SharedPreferencesPrivateSpaces.updateSpaceLogo(space.logo ?: "")
            SharedPreferencesPrivateSpaces.updateSpaceLogoAnnouncementRoom(space.announcementRoomLogo ?: "")
            SharedPreferencesPrivateSpaces.updateSpaceTermsConditionsUrl(space.termsConditionsUrl ?: "")
            SharedPreferencesPrivateSpaces.setCurrentSpaceName(space.name)
            SharedPreferencesPrivateSpaces.updateIsNeedToValidatePost(space.isNeedToValidatePost)
            // Cleared here so nothing counts as synced for the new space until resetChatlist
            // succeeds.
            SharedPreferencesPrivateSpaces.updatedHasRoomListFirstSync(false)
            // The global flag comes from the name alone, lowercased in the default locale. For
            // example, "Team Global EU" gives true and "Team" gives false.
            if (space.name.lowercase(Locale.getDefault()).contains("global")) {
                SharedPreferencesPrivateSpaces.updateIsGlobalSpace(true)
            } else {
                SharedPreferencesPrivateSpaces.updateIsGlobalSpace(false)
            }

            // Shown once here; resetNotifications, resetUsersStatus or any error path hides it.
            mView?.showProgressDialog(R.string.def_progress_loading)
            mGetFriendListInteractor.resetFriendList(object : DomainCallback<Boolean> {
                override fun success(data: Boolean) {
                    // These three calls start one after another without waiting on each other; a
                    // switchSpace failure shows an error.
                    resetChatlist()
                    resetSuggestions()
                    switchSpace(space.id)
                }

                // If the friend list reset fails, none of the chat, suggestion or switch steps
                // run, though the new space's values are already saved.
                override fun error(error: DomainError) {
                    mView?.hideProgressDialog()
                    mView?.showGenericError()
                }
            })
        } else {
            activity.finish()
        }
    }

    /**
     * Only entry point for the initial load; it leads to getSpaces and then getPendingSpaces.
     */
    override fun onInitialize() {
        getSpaces()
    }


}
