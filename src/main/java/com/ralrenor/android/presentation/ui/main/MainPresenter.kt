/*
 * Drives the main screen by loading the friend list and pending invitations through interactors,
 * turning tab selections into view calls, and sending button taps and chat-room items to Router.
 * Every view call goes through mView with a null-safe call, so nothing happens while no view is
 * attached. onInitialize starts the contact load, and both reset and resetPending reload pending
 * invitations.
 */
package com.ralrenor.android.presentation.ui.main

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import com.ralrenor.android.BuildConfig
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.contacts.manageContacts.getPendingInvitations.GetPendingInvitationsInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.models.mappers.ContactListItemMapper
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.presentation.ui.main.MainActivity.ViewShown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainPresenter : BasePresenter<MainContract.View>(), MainContract.Presenter {


    private var contactList: ArrayList<ContactListItem> = arrayListOf()

    /**
     * Hands the view the LiveData itself rather than a snapshot, so the view keeps observing later
     * friend-list changes; on failure it shows the generic error.
     */
    private fun loadContactsDatasource() {
        GetFriendListInteractorImpl().getFriendsList(object : DomainCallback<LiveData<List<ContactListItem>>> {
            override fun success(data: LiveData<List<ContactListItem>>) {
                mView?.loadContactsDatasource(data)

            }

            override fun error(error: DomainError) {
                mView?.showGenericError()

            }
        })
    }

    private fun loadPendingInvitations() {
        GetPendingInvitationsInteractorImpl().runTask(object : DomainCallback<List<Contact>> {


            // Each Contact is mapped to a ContactListItem, with false passed as the mapper's
            // second argument, before the list reaches the view.
            override fun success(data: List<Contact>) {
                mView?.updatePendingInvitations(
                    ContactListItemMapper.instance
                        .transformContacts(data, false)
                )
            }

            override fun error(error: DomainError) {
            }
        }
        )

    }

    override fun onInitialize() {
        loadContactsDatasource()
    }


    override fun reset() {
        loadPendingInvitations()
    }

    override fun resetPending() {
        loadPendingInvitations()
    }

    override fun openNotifications() {
        mView?.let { Router.goToNotifications(it.viewActivity) }
    }

    // Resolves the friend's user id from the room name off the main thread, then opens the profile
    fun loadContactProfile(chatRoomListItem: ChatRoomListItem) {

        // The view is captured before the coroutine starts, so routing uses that view even if
        // mView changes during the lookup. If the provider is null or no friend's username equals
        // the room name, userId is null and goToContactProfile is still called with null.
        mView?.let { view ->
            GlobalScope.launch {
                val userId = withContext(Dispatchers.IO) {
                    ManagerChat.provider?.getFriends()
                        ?.firstOrNull { it.userData?.username == chatRoomListItem.roomName }
                        ?.userData?.id
                }

                Router.goToContactProfile(view.viewActivity, userId)
            }
        }

    }


    /**
     * Passes the room's full name, id and announcement flag to the group profile route.
     */
    fun loadGroupProfile(item: ChatRoomListItem) {
        mView?.let {
            Router.goToGroupProfile(
                it.viewActivity,
                item.fullRoomName,
                item.roomId,
                item.isAnnouncementRoom
            )
        }
    }



    override fun onBottomTabSelected(tabSelected: Int) {

        Log.d("TAB SELECTED", tabSelected.toString())

        // Posting to the main looper runs the view updates on the UI thread even if this method is
        // called from another thread.
        Handler(Looper.getMainLooper()).post(object : Runnable {
            override fun run() {

                // tabSelected is taken as a position in ViewShown.values(), so index 0 selects the
                // first declared constant, and an index outside the enum's range throws inside the
                // posted runnable.
                when(ViewShown.values()[tabSelected]){

                    // Only the CHATS and MY_NETWORK branches call the deep link helper's
                    // onActionEnd.
                    ViewShown.CHATS -> {
                        mView?.showChats()
                        MyApplication.appInstance.deepLinkHelper.onActionEnd()
                    }
                    ViewShown.MY_NETWORK -> {
                        mView?.showMyNetwork()
                        MyApplication.appInstance.deepLinkHelper.onActionEnd()
                    }
                    ViewShown.TOOLS -> {
                        mView?.showTools()
                    }
                    ViewShown.STORYLINE -> {
                        mView?.showStoryline()
                    }
                    ViewShown.YOU -> {
                        mView?.showYouMenu()
                    }
                }
            }
        })

    }

    override fun onClickMyProfile() {


        mView?.let {
            // A build-time flag chooses the destination: Spaces when it is true, otherwise the
            // profile screen.
            if (BuildConfig.IS_SPACES_AVAILANLE) {
                Router.goToSpaces(it.viewActivity)

            } else {
                Router.goToProfileActivity(it.viewActivity)
            }
        }

    }

    override fun onFavClick(viewShown: ViewShown) {

        mView?.let {

            // Only CHATS reacts to the button by opening the new chat screen; the other tabs have
            // empty branches, so every ViewShown value is handled explicitly.
            when (viewShown) {
                ViewShown.CHATS -> Router.goToNewChatActivity(it.viewActivity)
                ViewShown.MY_NETWORK -> {}
                ViewShown.TOOLS -> {}
                ViewShown.STORYLINE -> {}
                ViewShown.YOU -> {}

            }
        }

    }


}
