/*
 * Shows the user's chat rooms in a list and turns ChatsViewModel LiveData signals into list
 * updates, empty-state screens, toasts, confirmation dialogs and a contextual action mode.
 * onViewCreated builds the view model first, then the list and its adapter, then the observers.
 * Only after that does it ask the view model to load chats and check whether the launching intent
 * names a chat to open. User actions (clicks, long clicks, dialog buttons, menu items, search
 * text) go back to the view model. The fragment changes the screen only when a LiveData it
 * observes fires.
 */
package com.ralrenor.android.chat.modules.chats.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.FragmentChatsBinding
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.ChatRoomStatus
import com.ralrenor.android.chat.domain.model.ChatRoomListItem.ChatRoomType
import com.ralrenor.android.chat.modules.chats.navigator.ChatsNavigator
import com.ralrenor.android.chat.modules.chats.ui.adapter.ChatsAdapter
import com.ralrenor.android.chat.modules.chats.viewmodel.ChatsViewModel
import com.ralrenor.android.chat.modules.chats.viewmodel.ChatsViewModelFactory

/**
 * Fragment showing a list of chat items and other empty list cases.
 * This fragment handles user's actions as following:
 *
 * - Create new chat
 * - Start a new chat clicked
 * - Open chat
 * - Leave or delete chat confirmation dialogs
 * - Action mode on long-clicked chats
 * */
class ChatsFragment : Fragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * window.
     */
    private var _binding: FragmentChatsBinding? = null
    /**
     * Throws if read while _binding is null, so it must only be used while the view exists.
     */
    private val binding: FragmentChatsBinding get() = _binding!!

    /**
     * Set in onViewCreated, so any method that uses it, including the public onSearchQueryChanged,
     * needs the view to have been created first.
     */
    private lateinit var chatsViewModel: ChatsViewModel
    /**
     * Built in setupViews with the view model as its only argument, so it must be created after
     * chatsViewModel is set.
     */
    private lateinit var chatsAdapter: ChatsAdapter
    /**
     * Holds the contextual menu started by a long click; onDestroyActionMode resets it to null.
     */
    private var actionMode : ActionMode? = null
    /**
     * Opens the chat room passed in the activity intent extras.
     */
    private fun onIntentActivity() {
       // Acts only when the activity intent has the extra come_from equal to 1, and needs both the
       // chat and room_name extras to build the room and open it.
       requireActivity().intent?.let { intent ->
            if(intent.extras?.getInt("come_from",0)==1){
                if (intent.hasExtra("chat")&&intent.hasExtra("room_name")){
                    // Builds a list item from the intent extras with no unread count and no last
                    // message, so the view model handles it like a normal list click.
                    val chatRoom = ChatRoomListItem(
                        subscriptionId = intent.extras?.getString("room_id"),
                        roomId = intent.extras?.getString("room_id"),
                        isBlocked = false,
                        roomType = intent.extras?.getSerializable("chat") as ChatRoomType,
                        roomImage = intent.extras?.getString("/avatar/"),
                        roomName = intent.extras?.getString("room_name"),
                        fullRoomName = intent.extras?.getString("title"),
                        unreadMessages = 0,
                        updatedAt = 0L,
                        eventType = ChatRoomListItem.EventType.NO_EVENT,
                        lastMessageUserId = null,
                        lastMessageUserName = null,
                        lastMessageText = null,
                        lastMessageTimestamp = 0L,
                        lastMessageType = null,
                        isAnnouncementRoom = intent.extras?.getBoolean("announcements_room_key") ?: false,
                        mentions = null
                        )
                    // Goes through the same path as a tap on a list row.
                    chatsViewModel.onChatListItemClicked(chatRoom)
                }
                // Resetting the flag stops the chat from opening again when onViewCreated runs a
                // second time with the same activity intent.
                intent.putExtra("come_from",0)
            }

        }
    }


    /**
     * Shows a modal two-button dialog whose buttons run the given handler and then dismiss it. A
     * null label resource falls back to def_lbl_yes or def_lbl_no. By default the negative handler
     * does nothing.
     */
    private fun openAlertDialog(
        stringTitle: String,
        stringMessageResource: String,
        stringPositiveButtonResource: Int?=null,
        stringNegativeButtonResource: Int?=null,
        handlerPositiveButton: () -> Unit = {},
        handlerNegativeButton: (() -> Unit)? = {}
    ) {
        // Not cancelable, so the dialog can only be closed with one of its two buttons.
        val builder = AlertDialog.Builder(
            requireContext(),
            R.style.ThemeOverlay_RalreNor_MaterialAlertDialog
        )
            .setTitle(stringTitle)
            .setMessage(stringMessageResource)
            .setCancelable(false)
            .setPositiveButton(stringPositiveButtonResource ?: R.string.def_lbl_yes)
            { dialog, _ ->
                handlerPositiveButton.invoke()
                dialog.dismiss()
            }
            .setNegativeButton(stringNegativeButtonResource ?: R.string.def_lbl_no) { dialog, _ ->
                handlerNegativeButton?.invoke()
                dialog.dismiss()
            }.create()

        builder.show()
    }
    /**
     * Adds observers to view model `LiveData` objects [ChatsViewModel].
     */
    private fun setupObservers() {

        // Passes a new ArrayList copy of the emitted chats on each emission, not the LiveData's
        // own list. A null value is ignored.
        chatsViewModel.chats.observe(viewLifecycleOwner) { chats ->
            chats?.let {
                chatsAdapter.submitList(ArrayList(chats))
            }
        }

        // The list and the new-chat button are shown or hidden together.
        chatsViewModel.isChatListVisible.observe(viewLifecycleOwner) { show ->
            binding.recyclerView.isVisible = show
            binding.fabNewChat.isVisible = show
        }

        chatsViewModel.isLoadingStateVisible.observe(viewLifecycleOwner) { show ->
            if (show) {
                binding.progress.show()
            } else {
                binding.progress.hide()
            }
        }

        // Only this observer changes the empty view's visibility. The three observers below only
        // fill in its image, message and button.
        chatsViewModel.isEmptyStateVisible.observe(viewLifecycleOwner) { show ->
            binding.emptyList.isVisible = show
        }

        // Acts only on true, so a false value leaves the empty view's content as the last filler
        // set it.
        chatsViewModel.isPrivateSpaceEmptyStateVisible.observe(viewLifecycleOwner) { show ->
            if (show) {
                showEmptyListStartChatButton()
            }
        }

        chatsViewModel.isGlobalSpaceEmptyStateVisible.observe(viewLifecycleOwner) { show ->
            if (show) {
                showEmptyListInviteContactsButton()
            }
        }

        chatsViewModel.isNoMatchFoundEmptyStateVisible.observe(viewLifecycleOwner) { show ->
            if (show) {
                showEmptyListNoMatchFound()
            }
        }


        // Each emitted message is shown as a long toast.
        chatsViewModel.isNeedToShowMessage.observe(viewLifecycleOwner) { message ->
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
        // Chooses the dialog by status code: 1 asks to leave a group, 0 asks to delete a single
        // chat, 2 asks to delete a group chat, and 3 asks to assign a new owner. Any other value
        // shows nothing.
        chatsViewModel.isNeedToShowChatLeavePopup.observe(viewLifecycleOwner) { popupStatus->
            when (popupStatus) {
                1 -> {
                    openAlertDialog(
                        stringTitle = getString(R.string.group_profile_leave_group_text),
                        stringMessageResource = getString(R.string.chatlist_leavegroup_message),
                        R.string.def_lbl_accept,
                        R.string.def_lbl_cancel,
                        {
                            chatsViewModel.onClickAcceptLeaveGroup()
                        })
                }
                // Codes 0 and 2 both call onAcceptDeleteChat when confirmed; they differ only in
                // the message text.
                0 -> {
                    openAlertDialog(
                        stringTitle = getString(R.string.chatlist_delete_chat_title),
                        stringMessageResource = getString(R.string.chatlist_delete_single_chat_message),
                        R.string.def_lbl_accept,
                        R.string.def_lbl_cancel,
                        {
                            chatsViewModel.onAcceptDeleteChat()
                        })
                }
                2 -> {
                    openAlertDialog(
                        stringTitle = getString(R.string.chatlist_delete_chat_title),
                        stringMessageResource = getString(R.string.chatlist_delete_group_chat_message),
                        R.string.def_lbl_accept,
                        R.string.def_lbl_cancel,
                        {
                            chatsViewModel.onAcceptDeleteChat()
                        })
                }
                3 -> {
                    openAlertDialog(
                        stringTitle = getString(R.string.chatlist_removegroup_title),
                        stringMessageResource = getString(R.string.dialog_lbl_last_owner_message),
                        R.string.def_lbl_accept,
                        R.string.def_lbl_cancel,
                        {
                            chatsViewModel.onClickAcceptAssignNewOwner()
                        })
                }
            }
        }

        // A non-null first value means the click happened while something was selected. It then
        // only ends any open action mode and does not open the chat. A null first value opens the
        // room in the second value.
        chatsViewModel.onChatClicked.observe(viewLifecycleOwner) { pair ->
                val chatIsSelected = pair.first
                val chatRoom = pair.second
                chatIsSelected?.let{
                    actionMode?.let { actionMode->
                        actionMode.finish()
                    }
                    return@observe
                }
                    chatsViewModel.onChatListItemClicked(chatRoom)

        }

        // A long click starts an action mode on the activity. It is built from the room's type,
        // status, id and last sender, which onPrepareActionMode uses to choose the visible items.
        chatsViewModel.onChatLongClicked.observe(viewLifecycleOwner) { chatIsSelected ->
            val chatRoomListItem = chatIsSelected.second
                actionMode = activity?.startActionMode(ActionModeCallbacks(chatRoomListItem.roomType,chatRoomListItem.roomStatus,chatRoomListItem.roomId,chatRoomListItem.lastMessageUserId))
        }
    }

    /**
     * Sets up ChatList [RecyclerView] and its adapter, and sets the click listener of the
     * new chat button.
     */

    private fun setupViews() {
        // A zero change duration turns off the cross-fade the default item animator plays when a
        // row's content changes.
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.itemAnimator?.changeDuration = 0

        chatsAdapter = ChatsAdapter(chatsViewModel)
        // Must come before registerAdapterDataObserver: RecyclerView refuses to change stable ids
        // once the adapter has observers.
        chatsAdapter.setHasStableIds(true)
        // Scrolls to the top whenever rows are inserted or moved, so a chat that rises to the
        // first position stays in view.
        chatsAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                binding.recyclerView.scrollToPosition(0)
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                super.onItemRangeMoved(fromPosition, toPosition, itemCount)
                binding.recyclerView.scrollToPosition(0)
            }
        })
        binding.recyclerView.adapter = chatsAdapter
        // Shows the new-chat button at once; the isChatListVisible observer can hide it later.
        binding.fabNewChat.show()
        binding.fabNewChat.setOnClickListener {
            chatsViewModel.createNewChat()
        }
    }

    /**
     * If empty list case is `Global space empty` prepare the view to show `Invite Contacts`.
     */
    private fun showEmptyListInviteContactsButton() {
        // Fills the empty view for the global-space case, with a button that leads to the share
        // flow.
        binding.run {
            emptyList.setImage(ResourcesCompat.getDrawable(resources, R.drawable.picture_no_contacts, null))
            emptyList.setMessage(resources.getString(R.string.empty_invite_contacts_message))
            emptyList.showButton()
            emptyList.setTextButton(resources.getString(R.string.chats_btn_invite_contacts))
            emptyList.setOnButtonClickListener {
                chatsViewModel.goToShareActivity()
            }
        }
    }

    /**
     * If empty list case is `Private space empty` prepare the view to show `Start new chat`.
     */
    private fun showEmptyListStartChatButton() {
        // Fills the empty view for the private-space case, with a button that starts a chat.
        binding.run {
            emptyList.setImage(ResourcesCompat.getDrawable(resources, R.drawable.picture_no_chat, null))
            emptyList.setMessage(resources.getString(R.string.chats_lbl_no_chats))
            emptyList.showButton()
            emptyList.setTextButton(resources.getString(R.string.chats_btn_start_chat))
            emptyList.setOnButtonClickListener {
                chatsViewModel.onStartChatClicked()
            }
        }
    }

    /**
     * Fills the empty view for a search with no results and hides its button, because there is no
     * action to offer.
     */
    private fun showEmptyListNoMatchFound() {
        binding.run {
            emptyList.setImage(ResourcesCompat.getDrawable(resources, R.drawable.picture_not_found, null))
            emptyList.setMessage(resources.getString(R.string.def_lbl_no_match_found))
            emptyList.hideButton()
        }
    }

    /**
     * Keeps the long-clicked room's fields so the action menu can be adjusted for that room.
     */
    inner class ActionModeCallbacks(
        private val roomType: ChatRoomType?,
        private val roomStatus: ChatRoomStatus?,
        private val roomId: String?,
        private val lastMessageUserId: String?
    ) : ActionMode.Callback {
        /**
         * Returning true lets the action mode start with the inflated menu.
         */
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            mode?.menuInflater?.inflate(R.menu.selected_main_menu, menu)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            // Hides the favorite item for rooms whose status is REMODED.
            if(roomStatus == ChatRoomStatus.REMODED){
                menu?.findItem(R.id.action_favorite)?.isVisible = false
            }
             var otherUsedId = ""
            lastMessageUserId?.let {
                // Removes the last sender's id from the room id to find the other user. For
                // example, room id "abXY" with sender "XY" gives "ab". If the room id does not
                // contain the sender, the result is "". A null lastMessageUserId skips this step
                // and returns true with only the favorite rule applied.
                otherUsedId = if ((roomId?.contains(lastMessageUserId) == true) ) roomId?.replace(lastMessageUserId, "") ?: "" else ""
            }?:return true
            // Only the first matching branch runs. If the other user is the current provider user,
            // activate is hidden. Otherwise a SINGLE room shows activate, and any other room type
            // that is not REMODED shows leave.
            when{
                otherUsedId == ManagerChat.provider?.userId ->{
                    menu?.findItem(R.id.action_activate)?.isVisible = false
                }
                roomType == ChatRoomType.SINGLE ->{
                    menu?.findItem(R.id.action_activate)?.isVisible = true
                }
                roomStatus != ChatRoomStatus.REMODED->{
                    menu?.findItem(R.id.action_leave)?.isVisible = true
                }
            }
            return true
        }

        /**
         * Passes the chosen item to the view model. Every click, even on an id not listed, ends
         * the action mode.
         */
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            when (item?.itemId) {
                R.id.action_favorite -> {
                    chatsViewModel.onClickActionFavorite()
                }
                R.id.action_delete -> {
                    // This item calls onClickActionLeave, the same call as the leave item below.
                    chatsViewModel.onClickActionLeave()
                }
                R.id.action_leave -> {
                    chatsViewModel.onClickActionLeave()
                }
                R.id.action_activate -> {
                    chatsViewModel.onClickActionActivate()
                }
            }
            mode?.finish()

            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
            // Clears the fragment's reference so that a later short click finds no open action
            // mode to finish.
            this@ChatsFragment.actionMode = null
        }
    }

    /**
     * Passes the title and room id of a newly created group to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 5 with result code 3. Null data is ignored, but missing
        // title or room_id extras are passed on as null.
        if (requestCode == 5) {
            if (resultCode == 3) {
                if (data == null) return
                val roomTitle = data.getStringExtra("title")
                val roomId = data.getStringExtra("room_id")
                chatsViewModel.onGroupCreated(roomTitle, roomId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, since the fragment adds the returned root itself.
        _binding = FragmentChatsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept alive. Observers tied to
        // viewLifecycleOwner stop before this point.
        _binding = null
    }

    /**
     * Passes the search text on to the view model as the filter term.
     */
    fun onSearchQueryChanged(query: String) {
        chatsViewModel.filterByTerm(query)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory gives the view model a navigator bound to the host activity. The provider
        // scopes the view model to this fragment.
        val factory = ChatsViewModelFactory(ChatsNavigator(requireActivity()))
        chatsViewModel = ViewModelProvider(this, factory)[ChatsViewModel::class.java]
        // setupViews must run before setupObservers, because the chats observer uses the adapter
        // it creates.
        setupViews()
        setupObservers()
        // Loading starts only after the observers are in place.
        chatsViewModel.initChatsList()
        // Runs last so that a chat opened from the intent goes through a fully set up view model.
        onIntentActivity()

    }
}
