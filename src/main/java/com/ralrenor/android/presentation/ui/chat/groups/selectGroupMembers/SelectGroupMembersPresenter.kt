/*
 * Drives the group-member picker: it reads contacts and the current selection from an
 * activity-scoped GroupMembersViewModel, and forwards taps and searches to it. onInitialize must
 * run first, because every other entry point does nothing while viewModel is null. Saving edits an
 * existing group through chained add and remove requests. With no group id, saving opens group
 * creation with the selected members instead.
 */
package com.ralrenor.android.presentation.ui.chat.groups.selectGroupMembers

import androidx.lifecycle.ViewModelProvider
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

class SelectGroupMembersPresenter :
    BasePresenter<SelectGroupMembersContract.View>(),
    SelectGroupMembersContract.Presenter {

    private var mGroupId: String? = null
    private val mGetFriendsUserListInteractor: GetFriendListInteractorImpl = GetFriendListInteractorImpl()
    private var viewModel: GroupMembersViewModel? = null

    /**
     * The repository is built when the presenter is constructed, so ManagerChat.provider must
     * already be set by then or the !! throws.
     */
    private val repository = RoomsRepository(com.ralrenor.android.application.MyApplication.ralrenorUrl(),HttpClientFactory.makeHttpClient(), ChatDatabase.getChatDatabase(ManagerChat.provider!!.context, ManagerChat.provider!!.keyDataBase).roomDao)

    private val addParticipantInteractor = AddGroupParticipantsInteractorImpl(repository)

    private val removeParticipantInteractor = RemoveGroupParticipantInteractorImpl(repository)

    /**
     * Sends one request at a time: all additions first, then all removals, each success dropping
     * the head item and recursing. For example, added [A,B] and removed [C] run add A, add B,
     * remove C, then send the result. The lists passed in are emptied as requests succeed.
     */
    private fun editParticipants(addedMembers: MutableList<ContactListItem>, removedMembers: MutableList<ContactListItem>) {
        if (addedMembers.isNotEmpty()) {
            addParticipantInteractor.runTask(
                addedMembers.get(0).userData?.id?:"",
                mGroupId?:"",
                object : DomainCallback<Boolean> {
                    override fun success(data: Boolean) {
                        if (addedMembers.isNotEmpty()) addedMembers.remove(addedMembers[0])
                        editParticipants(addedMembers, removedMembers)
                    }

                    // On any failure the remaining members are not attempted; the dialog is
                    // hidden, an error shown and the activity closed.
                    override fun error(error: DomainError) {
                        mView?.hideProgressDialog()
                        mView?.run {
                            showGenericError()
                            viewActivity?.finish()
                        }
                    }
                })
            // Returning here leaves a single request in flight, and the chain resumes only from
            // the success callback.
            return
        }

        if (removedMembers.isNotEmpty()) {
            removeParticipantInteractor.runTask(
                removedMembers.get(0).userData?.id?:"",
                mGroupId,
                object : DomainCallback<Boolean> {
                    override fun success(data: Boolean) {
                        if (removedMembers.isNotEmpty()) removedMembers.remove(removedMembers[0])
                        editParticipants(addedMembers, removedMembers)
                    }

                    override fun error(error: DomainError) {
                        mView?.hideProgressDialog()
                        mView?.run {
                            showGenericError()
                            viewActivity?.finish()
                        }
                    }
                })
            return
        }

        // Si ya se agregaron y se removieron todos los miembros, terminar la actividad
        viewModel?.let { vm ->
            mView?.run {
                hideProgressDialog()
                // The result carries a copy of selectedList, so later changes in the view model do
                // not alter what is sent.
                Router.sendEditParticipantsResult(viewActivity, ArrayList(vm.selectedList))
            }
        }
    }


    /**
     * The observer is tied to the activity lifecycle, and a null contact list triggers a fresh
     * friend-list load rather than rendering.
     */
    private fun loadContacts() {
        mView?.let { view ->
            viewModel?.contacts?.observe(view.viewActivity) { list ->
                mView?.hideLoading()
                // Si hay valor, actualizamos la interfaz, caso contrario refrescamos
                list?.run { mView?.showContactList(this) } ?: run { updateContacts() }
            }
        }
    }

    /**
     * Both null and empty selections show the empty notice.
     */
    private fun loadSelectedContacts() {
        mView?.let { view ->
            viewModel?.contactsSelected?.observe(view.viewActivity) { list ->
                // Si hay valores, se oculta el aviso de vacío y se muestra la lista
                if (list.isNullOrEmpty()) {
                    mView?.showEmptySelected()
                } else {
                    mView?.hideEmptySelected()
                    mView?.showMemberList(list)
                }
            }
        }
    }

    private fun setSelectedContacts(memberList: ArrayList<ContactListItem>?) {
        viewModel?.selectedList = memberList
    }

    /**
     * Only shows the loading state and starts the load; hideLoading is called from the contacts
     * observer in loadContacts.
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

    override fun onClickSave() {
        // A non-null group id means editing an existing group, with the view model's added/removed
        // lists applied remotely; otherwise no request is made and the selection is handed to
        // group creation.
        viewModel?.let { viewModel ->
            mGroupId?.let { groupId ->
                mView.showProgressDialog(R.string.def_progress_loading)
                editParticipants(viewModel.addedMembers, viewModel.removedMembers)
            } ?: run {
                val newGroupItem = CreateGroupItem().apply {
                    members = ArrayList(viewModel.selectedList)
                }
                mView.run { Router.goToCreateGroup(viewActivity, newGroupItem) }
            }
        }
    }

    override fun onClickSelectedContact(item: ContactListItem) {
        viewModel?.removeSelectedContact(item)
    }

    override fun onInitialize(groupId: String?, memberList: ArrayList<ContactListItem>?) {
        mGroupId = groupId
        // The view model is scoped to the activity, so the presenter and any other users of that
        // activity share one instance, and it survives configuration changes.
        viewModel = ViewModelProvider(mView.viewActivity).get(GroupMembersViewModel::class.java)
        // Seeding happens before the observers are attached, and each call overwrites any earlier
        // selection with memberList, even when memberList is null.
        setSelectedContacts(memberList)
        loadContacts()
        loadSelectedContacts()
    }

    override fun onSearch(search: String) {
        viewModel?.filterList(search)
    }

}
