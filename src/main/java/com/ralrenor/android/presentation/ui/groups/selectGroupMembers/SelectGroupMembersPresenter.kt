/*
 * Drives a contact-picking screen whose data lives in a GroupMembersViewModel scoped to the view's
 * activity. onInitialize must run first: it stores the group id and share flag, seeds the
 * selection, then observes the contact and selected-contact LiveData and pushes each change to the
 * view. Clicks, searches and removals are forwarded to the view model. On save, the selection is
 * either returned as shared contacts, passed on to group creation when there is no group id, or
 * applied to an existing group through chained add and remove requests before the final selection
 * is returned.
 */
package com.ralrenor.android.presentation.ui.groups.selectGroupMembers

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ralrenor.android.R
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.repository.RoomsRepository
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.getFriendList.GetFriendListInteractorImpl
import com.ralrenor.android.domain.interactors.groups.addGroupParticipants.AddGroupParticipantsInteractorImpl
import com.ralrenor.android.domain.interactors.groups.removeGroupParticipant.RemoveGroupParticipantInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError
import com.ralrenor.android.presentation.models.CreateGroupItem
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.base.BasePresenter
import com.ralrenor.android.presentation.viewModels.GroupMembersViewModel

class SelectGroupMembersPresenter : BasePresenter<SelectGroupMembersContract.View>(), SelectGroupMembersContract.Presenter {

    /**
     * Null means no existing group, so a save outside share mode opens group creation instead of
     * editing participants.
     */
    private var mGroupId: String? = null
    private var mShareContacts = false
    /**
     * Assigned only in onInitialize; before that, every view model call in this class is skipped
     * by its safe call.
     */
    private var viewModel: GroupMembersViewModel? = null

    private val mGetFriendsUserListInteractor: GetFriendListInteractorImpl
    private val addParticipantInteractor: AddGroupParticipantsInteractorImpl
    private val removeParticipantInteractor: RemoveGroupParticipantInteractorImpl

    /**
     * Builds the repository and interactors at construction, so ManagerChat.provider must already
     * be set or the !! throws a NullPointerException.
     */
    init {
        val chatDatabase = ChatDatabase.getChatDatabase(ManagerChat.provider!!.context, ManagerChat.provider!!.keyDataBase)
        val roomsRepository = RoomsRepository(com.ralrenor.android.application.MyApplication.ralrenorUrl(), HttpClientFactory.makeHttpClient(), chatDatabase.roomDao)
        mGetFriendsUserListInteractor = GetFriendListInteractorImpl()
        addParticipantInteractor = AddGroupParticipantsInteractorImpl(roomsRepository)
        removeParticipantInteractor = RemoveGroupParticipantInteractorImpl(roomsRepository)
    }

    /**
     * The observer is bound to the view activity's lifecycle; each emission hides the loading
     * indicator first. If the contacts LiveData is null, no observer is registered.
     */
    private fun loadContacts() {
        mView?.let { view ->
            viewModel?.let { viewModel ->
                viewModel.contacts?.observe(view.viewActivity, Observer { contacts ->
                    mView?.hideLoading()
                    // A null emission asks the interactor for the friend list, while any non-null
                    // list, even an empty one, is shown as is.
                    contacts?.let { contactList ->
                        mView?.showContactList(contactList)
                    } ?: updateContacts()
                })
            }
        }
    }

    /**
     * The view switches between the empty state and the member list based on whether the emitted
     * selection is null or empty.
     */
    private fun loadSelectedContacts() {
        mView?.let { view ->
            viewModel?.let { viewModel ->
                viewModel.contactsSelected.observe(view.viewActivity, Observer { contacts ->
                    if (contacts == null || contacts.isEmpty()) {
                        mView?.showEmptySelected()
                    } else {
                        mView?.hideEmptySelected()
                        mView?.showMemberList(contacts)
                    }
                })
            }
        }
    }

    private fun setSelectedContacts(memberList: ArrayList<ContactListItem>?) {
        viewModel?.setSelectedList(memberList)
    }

    /**
     * The indicator shown here is hidden by the contacts observer in loadContacts on its next
     * emission.
     */
    private fun updateContacts() {
        mView.showLoading()
        mGetFriendsUserListInteractor.loadFriendList(null)
    }

    override fun clearFilter() {
        viewModel?.filterList("")
    }

    override fun onClickContact(contact: ContactListItem?) {
        viewModel?.setSelectedContact(contact)
    }

    /**
     * Each branch copies the view model's selection into a new ArrayList before handing it to
     * Router. Share mode sends the selection only while the view is attached, and edit mode shows
     * a progress dialog that editParticipants hides when the chain finishes or fails.
     */
    override fun onClickSave() {
        viewModel?.let { viewModel ->
            if (mShareContacts) {
                if (isViewAttached)
                    Router.sendSelectedContacts(mView.viewActivity, ArrayList(viewModel.selectedList))
            } else {
                if (mGroupId == null) {
                    val createGroupItem = CreateGroupItem()
                    createGroupItem.members = ArrayList(viewModel.selectedList)
                    Router.goToCreateGroup(mView.viewActivity, createGroupItem)
                } else {
                    mView.showProgressDialog(R.string.def_progress_loading)
                    editParticipants(viewModel.addedMembers, viewModel.removedMembers)
                }
            }
        }
    }

    override fun onClickSelectedContact(item: ContactListItem) {
        viewModel?.removeSelectedContact(item)
    }

    /**
     * The view model must be obtained before setSelectedContacts runs, or setSelectedList is
     * skipped by the null-safe call. The selection is seeded before the observers are registered.
     */
    override fun onInitialize(groupId: String?, memberList: ArrayList<ContactListItem>?, shareContacts: Boolean) {
        mGroupId = groupId
        mShareContacts = shareContacts
        viewModel = ViewModelProviders.of(mView.viewActivity).get(GroupMembersViewModel::class.java)
        setSelectedContacts(memberList)
        loadContacts()
        loadSelectedContacts()
    }

    override fun onSearch(search: String) {
        viewModel?.filterList(search)
    }

    // Handles one member per call; each successful request continues with the remaining members
    private fun editParticipants(addedMembers: MutableList<ContactListItem>, removedMembers: MutableList<ContactListItem>) {
        // All additions run before any removal. For example, with added [A, B] and removed [C],
        // the chain adds A, then B, then removes C, and then reports the result. A member whose
        // userData or id is null is sent with an empty id.
        if (addedMembers.isNotEmpty()) {

            addParticipantInteractor.runTask(addedMembers[0].userData?.id ?: "", this.mGroupId
                    ?: "", object : DomainCallback<Boolean> {

                override fun success(data: Boolean) {
                    // Dropping the head item after each success is what moves the recursion
                    // forward to the next member.
                    if (!addedMembers.isEmpty())
                        addedMembers.remove(addedMembers[0])
                    editParticipants(addedMembers, removedMembers)
                }

                // Any failure stops the chain. Requests that already succeeded stay applied, the
                // remaining members are not sent, and the activity is closed.
                override fun error(error: DomainError) {
                    mView?.hideProgressDialog()
                    mView?.showGenericError()
                    mView?.viewActivity?.finish()
                }
            })
            return
        }

        if (!removedMembers.isEmpty()) {
            removeParticipantInteractor.runTask(removedMembers[0].userData?.id ?: "", this.mGroupId, object : DomainCallback<Boolean> {
                override fun success(data: Boolean) {
                    if (!removedMembers.isEmpty())
                        removedMembers.remove(removedMembers[0])
                    editParticipants(addedMembers, removedMembers)
                }

                override fun error(error: DomainError) {
                    mView?.hideProgressDialog()
                    mView?.showGenericError()
                    mView?.viewActivity?.finish()
                }
            })
            return
        }

        // Reached only once both lists are empty, which happens at once if save is pressed with no
        // changes. The whole current selection is returned, not just the changes.
        viewModel?.let { viewModel ->
            mView?.let { view ->
                view.hideProgressDialog()
                Router.sendEditParticipantsResult(view.viewActivity, ArrayList(viewModel.selectedList))
            }
        }
    }
}
