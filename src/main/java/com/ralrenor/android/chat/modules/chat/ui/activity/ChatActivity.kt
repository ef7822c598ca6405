/*
 * Runs one chat room screen. It reads the room's identity from intent extras, builds a
 * ChatViewModel from them, and wires up the message list, input bar, sticker panel and
 * quick-answer panel. After that it reacts to the view model's LiveData signals, which drive most
 * later UI changes. Message selection and search hits are held in the view model and copied into
 * adapter items, so list rows and the toolbar menu redraw from them. In group rooms the activity
 * also acts as MentionsHandler, keeping the view model's mentionedMembers offsets in step with
 * edits to the message field and recoloring them.
 */
package com.ralrenor.android.chat.modules.chat.ui.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.base.ui.view.AttachmentsPanel
import com.ralrenor.android.chat.base.ui.view.BackableEditText
import com.ralrenor.android.chat.base.ui.view.BottomPanel
import com.ralrenor.android.chat.base.ui.view.PanelHeightObserver
import com.ralrenor.android.chat.base.ui.view.SmoothScrollLinearLayoutManager
import com.ralrenor.android.chat.base.ui.watcher.MentionsWatcher
import com.ralrenor.android.chat.base.ui.watcher.SendTextWatcher
import com.ralrenor.android.chat.databinding.ActivityChatBinding
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatMessage
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.Mention
import com.ralrenor.android.chat.domain.model.MentionsHandler
import com.ralrenor.android.chat.domain.model.QuickAnswer
import com.ralrenor.android.chat.domain.model.UserItem
import com.ralrenor.android.chat.domain.model.sticker.Sticker
import com.ralrenor.android.chat.domain.model.sticker.StickerCategory
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity
import com.ralrenor.android.chat.modules.chat.navigator.ChatNavigator
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMembersAdapter
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatMessagesAdapter
import com.ralrenor.android.chat.modules.chat.ui.adapter.ChatQuickAnswersAdapter
import com.ralrenor.android.chat.modules.chat.ui.adapter.StickersCategoriesAdapter
import com.ralrenor.android.chat.modules.chat.ui.adapter.StickersGalleryAdapter
import com.ralrenor.android.chat.modules.chat.ui.decoration.AnnouncementsItemDecoration
import com.ralrenor.android.chat.modules.chat.ui.decoration.ChatMembersDivider
import com.ralrenor.android.chat.modules.chat.viewmodel.ChatViewModel
import com.ralrenor.android.chat.modules.chat.viewmodel.ChatViewModelFactory
import com.ralrenor.android.chat.modules.chat.viewmodel.OnRecordAudioListener
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.KeyboardHelper
import com.ralrenor.android.chat.util.OnScrollMessagesListener
import com.ralrenor.android.chat.util.ScrollAdapterDataObserver
import com.ralrenor.android.chat.util.StringUtils
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.resources.getColorAttribute

import java.io.ByteArrayOutputStream

/**
 * Implements MentionsHandler. MentionsWatcher receives this activity as its handler, and the
 * overrides checkMention, updateQuery, updateChatMembersListVisibility, clearMentions and
 * updateMentions act on the message field and the members list.
 */
class ChatActivity : AppCompatActivity(), MentionsHandler {

  /**
   * Stays true only until the first chat list arrives; later lists are shown without item
   * animations.
   */
  private var isFirstLoad = true

  /**
   * Assigned in onCreate before anything else reads it; internal so other classes in the module
   * can reach the views.
   */
  internal lateinit var binding: ActivityChatBinding

  /**
   * Comes from the "announcements_room_key" extra. An announcement room hides the input bar and
   * the status dot, and hides every message action in the selection menu.
   */
  private var isAnnouncementRoom: Boolean = false

  /**
   * roomId, userId and roomName come from intent extras and may be null. roomId and userId are
   * also searched for space admin ids to decide whether to show the admin header.
   */
  var roomId: String? = null
  private var userId: String? = null
  private var roomName: String? = null
  internal lateinit var chatMessagesAdapter: ChatMessagesAdapter
  private lateinit var quickAnswersAdapter: ChatQuickAnswersAdapter
  private lateinit var chatMembersAdapter: ChatMembersAdapter
  private lateinit var stickersCategoriesAdapter: StickersCategoriesAdapter
  private lateinit var stickersGalleryAdapter: StickersGalleryAdapter
  /**
   * Comes from the "come_from" extra, defaults to FROM_CHAT, and is passed unchanged to the view
   * model factory.
   */
  private var fromWhereType = 0
  private var title: String? = null

  /**
   * Updated by the keyboard toggle listener. Read by the reply, back and pause handling to decide
   * whether the keyboard helper should be called.
   */
  private var isKeyboardVisible = false

  private var chatType: ChatRoomListItem.ChatRoomType? = null
  private lateinit var sendTextWatcher: SendTextWatcher

  /**
   * Prefix set by showReplyMessage and prepended to the next sent text. It is cleared after each
   * send and when the reply preview is closed, and its length feeds mentionOffset.
   */
  private var replyMarkdown = ""
  private lateinit var attachmentsPanel: AttachmentsPanel
  private lateinit var linearLayoutManager: LinearLayoutManager

  /**
   * Last submitted search query, kept so a new chat list can be searched again while the results
   * box is open.
   */
  private var currentQuery: String? = null

  internal lateinit var chatViewModel: ChatViewModel

  /**
   * Created at most once, by either announcement view setup. The list's touch listener asks it
   * about taps on its area.
   */
  internal var announcementsItemDecoration: AnnouncementsItemDecoration? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityChatBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // Extras are read before the view model is built because the factory takes them as constructor
    // arguments. A missing "chat" extra casts to null.
    isAnnouncementRoom =
      this.intent.getBooleanExtra("announcements_room_key", false)
    roomId = this.intent.getStringExtra("room_id")
    userId = this.intent.getStringExtra("user_ID")
    roomName = this.intent.getStringExtra("room_name")
    title = this.intent.getStringExtra("title")
    chatType = this.intent.getSerializableExtra("chat") as ChatRoomListItem.ChatRoomType?
    fromWhereType = this.intent.getIntExtra("come_from", FROM_CHAT)

    // ViewModelProvider returns the same view model across configuration changes, so these factory
    // arguments only take effect the first time.
    chatViewModel = ViewModelProvider(
      this,
      ChatViewModelFactory(
        ChatNavigator(this), isAnnouncementRoom, roomId, userId, roomName, chatType, title,
        fromWhereType
      )
    ).get(ChatViewModel::class.java)

    // Adapters, the attachments panel and the click listeners are created before setupObservers,
    // because observer callbacks write into these lateinit fields and would throw if they were
    // still unset.
    setupViews()
    chatViewModel.initChat()

    setupObservers()
  }

  /**
   * Horizontal strip of sticker categories; its adapter gets the view model so it can report
   * clicks.
   */
  private fun setupStickersCategories() {
    binding.rvStickersCategories.layoutManager = LinearLayoutManager(
      this, LinearLayoutManager.HORIZONTAL,
      false
    )
    stickersCategoriesAdapter = StickersCategoriesAdapter(chatViewModel)
    binding.rvStickersCategories.adapter = stickersCategoriesAdapter
    binding.rvStickersCategories.visibility = View.VISIBLE
  }

  private fun setupStickersGallery() {
    // Shows stickers three to a row.
    binding.rvStickersGallery.layoutManager = GridLayoutManager(this, 3)
    stickersGalleryAdapter = StickersGalleryAdapter(chatViewModel)
    binding.rvStickersGallery.adapter = stickersGalleryAdapter
    binding.rvStickersGallery.visibility = View.VISIBLE
  }

  /**
   * Each observer maps one view model signal onto a view change. Values carry state where it is
   * needed, and signal-only observers ignore their payload.
   */
  private fun setupObservers() {
    chatViewModel.isNeedToShowAnnouncementUI().observe(
        this,
        {
          showAnnouncement()
        }
    )

    chatViewModel.getSpaceName().observe(
      this,
      {
        // The header depends on the room. Announcement rooms name the space. Other rooms get the
        // admin header when roomId, or failing that userId, contains the id of a space admin other
        // than the current user.
        if (isAnnouncementRoom) {
          setupRoomAnnouncementView(it)
        } else {
          // Example: with admins ["a1", "me"] and the provider's userId "me", a roomId containing
          // "a1" matches, while one containing only "me" does not.
          var isAdminChat = SharedPreferencesPrivateSpaces.getSpaceAdmins().any { admin ->
            roomId?.contains(admin) == true && admin != ManagerChat.provider?.userId
          }
          if (isAdminChat) {
            setupAdminAnnouncementView()
          } else {
            isAdminChat = SharedPreferencesPrivateSpaces.getSpaceAdmins()
              .any { admin -> userId?.contains(admin) == true && admin != ManagerChat.provider?.userId }
            if (isAdminChat) {
              setupAdminAnnouncementView()
            }
          }
        }

        // The subtitle is shown for every room once the space name arrives, whether or not it was
        // styled as an admin badge.
        binding.tvToolbarSubtitle.visibility = View.VISIBLE
      }
    )

    chatViewModel.getShowProgress().observe(
      this,
      { show ->
        if (show) {
          // INVISIBLE hides the overlay but keeps its space in the layout.
          binding.requestProgressBackground.visibility = View.VISIBLE
          binding.requestProgress.visibility = View.VISIBLE
        } else {
          binding.requestProgressBackground.visibility = View.INVISIBLE
          binding.requestProgress.visibility = View.INVISIBLE
        }
      }
    )

    chatViewModel.isNeedToShowBlockedByUser().observe(
      this,
      {
        showContactBlockedByUser()
      }
    )

    chatViewModel.isNeedToShowBlocked().observe(
      this,
      {
        showContactBlocked()
      }
    )

    chatViewModel.isNeedToHideBlocked().observe(
      this,
      {
        hideContactBlocked()
      }
    )

    chatViewModel.isNeedToCloseAttachmentsPanel().observe(
      this,
      {
        attachmentsPanel.closeAttachMenu()
      }
    )

    chatViewModel.getQuickAnswers().observe(
      this,
      {
        setQuickAnswers(it)
      }
    )

    chatViewModel.isNeedToShowMessage().observe(
      this,
      {
        showErrorMessage(it)
      }
    )

    // A quick answer picked in the panel goes into the message field, ready to send.
    chatViewModel.getQuickAnswerText().observe(this) {
      binding.etMessage.setText(it)
      binding.etMessage.setSelection(it.length)
    }

    chatViewModel.getStickers().observe(
      this,
      {
        setStickers(it)
      }
    )

    chatViewModel.getMembers().observe(
      this,
      {
        setChatMembers(it)
      }
    )

    chatViewModel.getStickersCategories().observe(
      this,
      {
        setStickerCategories(it)
      }
    )

    chatViewModel.isNeedToTurnOnGpsAlertDialog().observe(
      this,
      {
        // The dialog has no title. The positive button opens the system location settings; the
        // negative one only closes the dialog.
        openAlertDialog(
          null,
          R.string.chat_gps_disabled_message,
          handler = { startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)) }
        )
      }
    )

    chatViewModel.getSelectedChatMember().observe(
      this,
      {
        // Replaces the partial mention that ends at the cursor with "@name ". Example: text "hi
        // @jo", cursor at 6, name "John": "@" is at 3, characters 3 to 6 become "@John ", and the
        // cursor moves to 3 + 5 + 1 = 9, just after the space.
        val mention = "@${it.userData?.name}"
        // The username form is kept in the Mention alongside the display name that appears in the
        // field.
        val userName = "@${it.userData?.username}"
        val cursorPosition = binding.etMessage.selectionEnd
        val textInEditText = binding.etMessage.text.toString()
        val textBeforeCursor = textInEditText.substring(0, cursorPosition)
        val startIndexOfMention = textBeforeCursor.lastIndexOf("@")
        // With no "@" before the cursor there is no partial mention to replace, so the pick is
        // ignored.
        if (startIndexOfMention == -1) return@observe
        val afterMentionIndex = startIndexOfMention + mention.length + 1
        binding.etMessage.text?.delete(startIndexOfMention, cursorPosition)
        binding.etMessage.text?.insert(
          startIndexOfMention,
          "$mention "
        )
        // Briefly switch to a no-suggestions input type to reset the keyboard state
        val previousTypeInputType = binding.etMessage.inputType
        binding.etMessage.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        binding.etMessage.inputType = previousTypeInputType

        binding.etMessage.setSelection(afterMentionIndex)

        // The stored start offset lets updateMentions shift or drop this entry on later edits, and
        // lets highlightMentionsText color it.
        val member =
          Mention(mention, userName, startIndexOfMention)
        chatViewModel.mentionedMembers.add(member)
        highlightMentionsText()
        // Hides the member suggestions once a member is chosen.
        updateChatMembersListVisibility(isNeedToMakeVisible = false)
      }
    )

    chatViewModel.getStickerCategoryPosition().observe(
      this,
      { position ->
        stickersCategoriesAdapter.setStickerCategorySelectedAs(position)
      }
    )
    // invalidateOptionsMenu makes the framework call onPrepareOptionsMenu, which rebuilds the
    // toolbar for either selection or search.
    chatViewModel.isNeedToUpdateToolbar().observe(
      this,
      {
        invalidateOptionsMenu()
      }
    )

    chatViewModel.getSearchingPosition().observe(
      this,
      {
        // The value is the adapter position of a hit. showSearchMessageResults scrolls to it only
        // when it is above zero, and shows "no results" when the list of hits is empty.
        if (it > 0) {
          clearSearchList(it)
          setSearchTerm(it, chatViewModel.getCurrentMessageSearched() ?: "")
          showSearchMessageResults(
            chatViewModel.currentSearchedMessageSelected, chatViewModel.searchedMessagesPositionsList.size,
            it
          )
        } else {
          setSearchTerm(it, chatViewModel.getCurrentMessageSearched() ?: "")
          showSearchMessageResults(
            chatViewModel.currentSearchedMessageSelected, chatViewModel.searchedMessagesPositionsList.size,
            it
          )
        }
      }
    )

    chatViewModel.isNeedToShowReply().observe(
      this,
      {
        // The pair holds the message being answered and the markdown prefix to place before the
        // reply text.
        showReplyMessage(it.first, it.second)
      }
    )

    chatViewModel.isNeedToScrollChat().observe(
      this,
      {
        scrollToFirstPosition()
      }
    )

    chatViewModel.getNewTitle().observe(
      this,
      {
        setTitle(it)
      }
    )

    // The chat and user observers are attached only when the view model asks. getChatList and
    // getCurrentSubscription are called with a safe call, so nothing is observed when they return
    // null.
    chatViewModel.isNeedToSubscribeToChatChanges().observe(
      this,
      {
        setupChatMessagesObserver()
      }
    )

    chatViewModel.isNeedToSubscribeToUserChanges().observe(
      this,
      {
        setupUserObserver()
      }
    )
  }

  /**
   * Builds a dialog from string resources. Button labels default to the yes and no strings; the
   * positive button runs handler and the negative one only dismisses.
   */
  internal fun openAlertDialog(
    stringTitle: Int?,
    stringMessageResource: Int,
    stringPositiveButtonResource: Int? = null,
    stringNegativeButtonResource: Int? = null,
    handler: () -> Unit = {}
  ) {
    AlertDialog.Builder(this, R.style.ThemeOverlay_RalreNor_MaterialAlertDialog).apply {
      if (stringTitle != null) {
        setTitle(stringTitle)
      }
      setMessage(stringMessageResource)
      // Not cancelable, so back presses and outside taps cannot close it; one of the two buttons
      // must be chosen.
      setCancelable(false)
      setPositiveButton(stringPositiveButtonResource ?: R.string.def_lbl_yes) { _, _ ->
        handler()
      }
      setNegativeButton(stringNegativeButtonResource ?: R.string.def_lbl_no) { dialog, _ ->
        dialog.dismiss()
      }
      create().show()
    }
  }

  /**
   * Colors the status dot from the room's user status each time the subscribed entity changes. A
   * null entity leaves the dot as it was.
   */
  private fun setupUserObserver() {
    chatViewModel.getCurrentSubscription()?.observe(
      this,
      object : Observer<RoomEntity?> {
        override fun onChanged(t: RoomEntity?) {
          if (t != null) {
            // Each status maps to one round drawable: offline is gray, available green, not
            // available red, and the patient-related status yellow.
            val drawableStatus =
              when (t.status) {
                UserItem.Status.OFFLINE -> {
                  androidx.core.content.res.ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.round_circle_state_gray,
                    null
                  )
                }

                UserItem.Status.AVAILABLE -> {
                  androidx.core.content.res.ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.round_circle_state_green,
                    null
                  )
                }

                UserItem.Status.NOT_AVAILABLE_FOR_PATIENT -> {
                  androidx.core.content.res.ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.round_circle_state_yellow,
                    null
                  )
                }
                UserItem.Status.NOT_AVAILABLE -> {
                  androidx.core.content.res.ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.round_circle_state_red,
                    null
                  )
                }
              }
            binding.vStateUser.background = drawableStatus
          }
        }
      }
    )
  }

  private fun setupViews() {
    window.setBackgroundDrawable(
      androidx.core.content.ContextCompat.getDrawable(
        this,
        R.drawable.chat_background
      )
    )
    setToolbarWithBack()

    // For the adapter, a missing chat type is treated as SINGLE and a missing room name as an
    // empty string.
    chatMessagesAdapter =
      ChatMessagesAdapter(
        chatViewModel,
        chatType ?: ChatRoomListItem.ChatRoomType.SINGLE,
        roomName ?: ""
      )
    // The arguments follow the (context, orientation, reverseLayout) order of LinearLayoutManager,
    // so adapter position 0 is drawn at the bottom. That is the position scrollToFirstPosition and
    // the keyboard, data and layout callbacks return to.
    linearLayoutManager = SmoothScrollLinearLayoutManager(this, LinearLayoutManager.VERTICAL, true).apply {
      stackFromEnd = true
    }

    // Gives ScrollAdapterDataObserver a way to jump to position 0 when the adapter's data changes.
    chatMessagesAdapter.registerAdapterDataObserver(
      ScrollAdapterDataObserver(
        linearLayoutManager,
        Runnable { scrollToFirstPosition() }
      )
    )

    // The scroll listener gets the scroll-to-bottom button and the floating date label along with
    // the list state.
    binding.rvMessages.addOnScrollListener(
      OnScrollMessagesListener(
        this,
        linearLayoutManager,
        chatMessagesAdapter,
        binding.fbScrollBottom,
        binding.tvBoxDate
      )
    )
    binding.rvMessages.layoutManager = linearLayoutManager
    binding.rvMessages.adapter = chatMessagesAdapter
    setupQuickAnswersAdapter()
    setupStickersCategories()
    setupStickersGallery()
    // Intercepts taps on the announcement decoration before the message rows see them.
    binding.rvMessages.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
      override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.action) {
          MotionEvent.ACTION_UP -> {
            // Only a finger lift is checked. customOnClick decides from the touch coordinates
            // whether the decoration was hit, and a null decoration never matches.
            if (announcementsItemDecoration?.customOnClick(e.x, e.y) == true) {
              // The space's own terms URL is used when set. Without one, the provider's web URL
              // plus a fixed terms page path is opened.
              if (SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl().isNotEmpty()) {
                chatViewModel.onLinkItemClick(SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl())
              } else {
                chatViewModel.onLinkItemClick("${ManagerChat.provider?.webUrl}/page/terms-and-conditions")
              }
              // Returning true claims the gesture, so the tap does not also reach a message row.
              return true
            }
          }
        }
        return false
      }

      override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
      }

      override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
      }
    })

    KeyboardHelper.addKeyboardToggleListener(
      this,
      object : KeyboardHelper.SoftKeyboardToggleListener {
        override fun onToggleSoftKeyboard(isVisible: Boolean) {
          isKeyboardVisible = isVisible
          // Opening the keyboard shrinks the list, so position 0 is brought back into view.
          if (isVisible) {
            scrollToFirstPosition()
          }
        }
      }
    )

    binding.ivSearchMsgArrowLeft.setOnClickListener {
      onGoPreviousSearchedMessageClicked()
    }

    binding.ivSearchMsgArrowRight.setOnClickListener {
      onGoNextSearchedMessageClicked()
    }

    // Announcement rooms get no input bar and no status dot, and no send or attach listeners are
    // set for them.
    if (isAnnouncementRoom) {
      binding.rlContainerInputs.visibility = View.GONE
      binding.vStateUser.visibility = View.GONE
    } else {
      binding.ivAttach.setOnClickListener {
        if (attachmentsPanel.isShowing) {
          attachmentsPanel.closeAttachMenu()
        } else {
          attachmentsPanel.toggleAttachMenu(binding.rlRoot, binding.ivAttach)
        }
      }

      binding.ivSendButton.setOnClickListener {
        // The send click only acts while the watcher reports that text is being written.
        if (sendTextWatcher.isWriting) {
          val typedText = binding.etMessage.text.toString()
          // The reply prefix goes before the typed text. Trimming removes every character up to
          // the space code, control characters included. Example: no reply and typed "  " give an
          // empty message, which is not sent.
          val msgToSend = StringBuilder()
            .append(replyMarkdown)
            .append(typedText.trim { it <= ' ' })
            .toString()
          if (msgToSend.isEmpty()) {
            return@setOnClickListener
          }
          // The second argument says whether this is a reply. The third is the shift from field
          // positions to positions in the sent text, computed by mentionOffset.
          chatViewModel.sendTextMessage(
            msgToSend,
            replyMarkdown.isNotEmpty(),
            mentionOffset(typedText)
          )
          // Clearing the field, the reply prefix and the preview leaves the bar ready for a new
          // message.
          binding.etMessage.setText("")
          replyMarkdown = ""
          binding.replyChatView.visibility = View.GONE
        }
      }
    }

    binding.llToolbar.setOnClickListener {
      chatViewModel.onTitleClicked()
    }

    // Toggles the quick-answer panel. While the panel is showing, an open attachment menu is
    // closed first; the panel itself closes only on a later press.
    binding.ivThunder.setOnClickListener {

      if (binding.llQuickAnswersContainer.visibility == View.VISIBLE) {
        if (attachmentsPanel.isShowing) {
          attachmentsPanel.closeAttachMenu()
        } else {
          hideQuickAnswers()
        }
      } else {
        // Opening the panel loads the answers and closes the attachment menu, the keyboard and the
        // sticker gallery.
        chatViewModel.loadQuickAnswers()
        attachmentsPanel.closeAttachMenu()
        hideKeyboard()
        hideStickersGallery()
        // clearFocus runs before showQuickAnswers because losing focus fires the field's focus
        // listener, which hides every panel. Showing the panel afterwards keeps it open.
        binding.etMessage.clearFocus()
        showQuickAnswers()
      }
    }

    // Same toggle pattern as the quick-answer button, applied to the sticker gallery.
    binding.ivStickers.setOnClickListener {
      if (binding.llStickersGallery.visibility == View.VISIBLE) {
        if (attachmentsPanel.isShowing) {
          attachmentsPanel.closeAttachMenu()
        } else {
          hideStickersGallery()
        }
      } else {
        chatViewModel.loadStickersCategories()
        // Opening the gallery also selects a fixed starting category, so stickers are loaded for
        // it.
        chatViewModel.onStickerCategorySelected("brain")
        attachmentsPanel.closeAttachMenu()
        hideKeyboard()
        hideQuickAnswers()
        // As with quick answers, focus is dropped before the gallery is shown so the focus
        // listener's hiding happens first.
        binding.etMessage.clearFocus()
        showStickersGallery()
      }
    }

    binding.fbScrollBottom.setOnClickListener {
      scrollToFirstPosition()
    }

    // The observer takes the root layout and the bottom options area. The attachments panel uses
    // it together with both bottom panels.
    val panelHeightObserver =
      PanelHeightObserver(
        binding.rlRoot,
        binding.bottomOptions
      )

    // Assigned after the click listeners above. Those listeners only read it when they fire, which
    // happens after setupViews returns.
    attachmentsPanel =
      AttachmentsPanel(
        panelHeightObserver,
        applicationContext,
        BottomPanel.wrap(
          binding.llQuickAnswersContainer,
          binding.llStickersGallery
        ),
        binding.bottomPanelsContainer.root,
        binding.topActionsContainer,
        chatViewModel
      )

    // The pull gesture is off; the refresh indicator is only reset in onResume.
    binding.swipeRefresh.isEnabled = false

    binding.swipeRefresh.setColorSchemeColors(
      getColorAttribute(
        this,
        R.attr.colorPrimary
      )
    )

    // Sends from the keyboard's done key. Like the send button it prepends the reply prefix, and
    // it then also scrolls to position 0.
    binding.etMessage.setOnDoneKeyDownListener(
      object : BackableEditText.OnDoneKeyDownListener {
        override fun onChange(text: String?) {
          val msgToSend = replyMarkdown + (text?.trim { it <= ' ' } ?: "")
          chatViewModel.sendTextMessage(
            msgToSend,
            replyMarkdown.isNotEmpty(),
            mentionOffset(text.orEmpty())
          )
          binding.etMessage.setText("")
          replyMarkdown = ""
          binding.replyChatView.visibility = View.GONE
          scrollToFirstPosition()
        }
      }
    )
    binding.etMessage.setTextColor(getColorAttribute(this, R.attr.colorOnBackground))
    binding.etMessage.setHintTextColor(getColorAttribute(this, R.attr.colorOnSurface))

    // The back key while the field has the keyboard closes, in order, an open attachment menu,
    // else the keyboard; otherwise it runs the activity's back handling.
    binding.etMessage.setOnKeyboardBackPressed(
      object : BackableEditText.OnKeyboardBackPressedListener {
        override fun onBackClicked() {
          if (attachmentsPanel.isShowing) {
            attachmentsPanel.closeAttachMenu()
          } else {
            if (isKeyboardVisible) {
              hideKeyboard()
            } else {
              onBackPressed()
            }
          }
        }
      }
    )

    binding.llEditQuickAnswersButton.setOnClickListener {
      chatViewModel.goToQuickAnswersActivity()
    }

    // Closing the reply preview drops the prefix, so the next message is sent as plain text.
    binding.replyChatView.setOnCloseListener {
      binding.replyChatView.visibility = View.GONE
      replyMarkdown = ""
    }

    // Keep the latest messages in view when the list shrinks
    binding.rvMessages.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
      if (bottom < oldBottom) {
        scrollToFirstPosition()
      }
    }

    // The watcher follows the field's text; the send button asks it whether text is being written.
    sendTextWatcher = SendTextWatcher(
      binding.etMessage,
      binding.ivSendButton,
      binding.llSendMultimedia
    )
    binding.etMessage.addTextChangedListener(sendTextWatcher)

    // Member suggestions and mention tracking exist only in group rooms. chatMembersAdapter stays
    // uninitialised elsewhere, and MentionsWatcher is attached only here.
    if (chatType == ChatRoomListItem.ChatRoomType.GROUP) {
      chatMembersAdapter = ChatMembersAdapter(chatViewModel)
      val chatMembersDivider = ChatMembersDivider(
        androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.chat_members_divider, null)
      )
      binding.rvChatMembers.addItemDecoration(chatMembersDivider)
      binding.rvChatMembers.layoutManager = LinearLayoutManager(this)
      binding.rvChatMembers.adapter = chatMembersAdapter

      val mentionsWatcher =
        MentionsWatcher(this)
      binding.etMessage.addTextChangedListener(mentionsWatcher)
    }

    // Any focus change on the message field, gained or lost, closes the sticker gallery, the quick
    // answers and the attachment menu.
    binding.etMessage.setOnFocusChangeListener { _, _ ->
      hideStickersGallery()
      hideQuickAnswers()
      attachmentsPanel.closeAttachMenu()
    }

    // A tap closes the panels too, because tapping an already focused field does not change focus.
    binding.etMessage.setOnClickListener {
      hideStickersGallery()
      hideQuickAnswers()
      attachmentsPanel.closeAttachMenu()
    }

    enableRecorderLayout()
  }

  /**
   * Shows the header for announcement rooms, and for rooms where roomId, or else userId, contains
   * the id of a space admin other than the current user. Otherwise the header is left as it is.
   */
  private fun showAnnouncement() {
    if (isAnnouncementRoom) {
      binding.announcementsHeaderText.visibility = View.VISIBLE
    } else {
      val isAdminRoom = SharedPreferencesPrivateSpaces.getSpaceAdmins().any { admin ->
        roomId?.contains(admin) == true && admin != ManagerChat.provider?.userId
      }
      if (isAdminRoom) {
        binding.announcementsHeaderText.visibility = View.VISIBLE
        return
      }
      val isAdminUser = SharedPreferencesPrivateSpaces.getSpaceAdmins().any { admin ->
        userId?.contains(admin) == true && admin != ManagerChat.provider?.userId
      }
      if (isAdminUser) {
        binding.announcementsHeaderText.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Writes the title to both the toolbar and the custom title view.
   */
  private fun setTitle(newTitle: String) {
    binding.toolbar.title = newTitle
    binding.tvToolbarTitle.text = newTitle
  }

  /**
   * Passes each new chat list to the adapter after copying onto it the selection kept in the view
   * model.
   */
  private fun setupChatMessagesObserver() {
    chatViewModel.getChatList()?.observe(
      this,
      {
        // New lists carry new message objects, so isSelected is copied over by message id from the
        // view model's selected messages. Selected messages missing from the new list are skipped.
        chatViewModel.selectedMessages.forEach { message ->
          val found = it.find { msg -> msg.messageMainData.id == message.messageMainData.id }
          if (found != null && message.messageMainData.isSelected != found.messageMainData.isSelected) {
            found.messageMainData.isSelected = message.messageMainData.isSelected
          }
        }

        // Any message hides the announcement header; an empty list leaves the header as it is.
        if (it.size > 0) {
          binding.announcementsHeaderText.visibility = View.GONE
        }
        chatMessagesAdapter.submitList(it)
        // While the results box is open, the last query is run again so hit positions match the
        // new list.
        if (binding.rlSearchResultsBox.visibility == View.VISIBLE) {
          currentQuery?.let { query ->
            chatViewModel.onSearchMessage(query, chatMessagesAdapter.searchTerm(query))
          }
        }

        // The first list is animated. Later lists replace the item animator with null, so updates
        // appear without animation.
        if (isFirstLoad) {
          isFirstLoad = false
        } else {
          binding.rvMessages.itemAnimator = null
        }
      }
    )
  }

  /**
   * While audio is recorded, the bin icon takes the place of the sticker button. INVISIBLE keeps
   * both slots' space so the bar does not shift, and end and cancel restore the same state.
   */
  private fun enableRecorderLayout() {
    binding.audioPanel.setup(
      binding.llSend,
      binding.audioRecorder,
      roomId,
      roomName,
      chatViewModel,
      this,
      object : OnRecordAudioListener {
        override fun onStart() {
          binding.ivBin.visibility = View.VISIBLE
          binding.ivStickers.visibility = View.INVISIBLE
          ImgHelper.showResImage(R.raw.papelera, binding.ivBin)
        }

        override fun onEnd() {
          binding.ivBin.visibility = View.INVISIBLE
          binding.ivStickers.visibility = View.VISIBLE
        }

        override fun onCancel() {
          binding.ivBin.visibility = View.INVISIBLE
          binding.ivStickers.visibility = View.VISIBLE
        }
      }
    )
  }

  /**
   * Puts the space name into the announcement header. The getSpaceName observer can call this more
   * than once, and the null check keeps a second decoration from being added.
   */
  private fun setupRoomAnnouncementView(name: String) {
    binding.announcementsHeaderText.text = String.format(
      resources.getString(R.string.header_room_announcement_text),
      name
    )

    if (announcementsItemDecoration == null) {
      announcementsItemDecoration = AnnouncementsItemDecoration(this, name)
      binding.rvMessages.addItemDecoration(announcementsItemDecoration!!)
    }
  }

  private fun setupAdminAnnouncementView() {
    // With no terms URL, the plain admin text is shown. Otherwise the URL is formatted into the
    // text, and a tap on the header opens it through the view model.
    binding.announcementsHeaderText.text =
      if (SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl().isEmpty()) {
        getString(R.string.header_room_admin_text)
      } else {
        getString(
          R.string.header_room_admin_url_text,
          SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl()
        )
      }
    if (SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl().isNotEmpty()) {
      binding.announcementsHeaderText.setOnClickListener {
        chatViewModel.goToBrowserWithUrl(SharedPreferencesPrivateSpaces.getSpaceTermsConditionsUrl())
      }
    }
    // Turns the subtitle into a badge, with sizes given in dp and converted by screen density.
    // Example: at density 2.0, padding is 16 px left and right and 2 px top and bottom, and the
    // top margin is 8 px.
    binding.tvToolbarSubtitle.setText(R.string.admin_private_space_user)
    TextViewCompat.setTextAppearance(binding.tvToolbarSubtitle, getColorAttribute(this, R.attr.textAppearanceBody2))
    binding.tvToolbarSubtitle.setTextColor(getColorAttribute(this, R.attr.colorOnSecondary))
    binding.tvToolbarSubtitle.setBackgroundResource(R.drawable.bg_round_rectangle_purple)
    binding.tvToolbarSubtitle.backgroundTintList =
      ColorStateList.valueOf(getColorAttribute(this, R.attr.colorSecondary))
    val density = resources.displayMetrics.density
    binding.tvToolbarSubtitle.setPadding(
      (8 * density).toInt(),
      (1 * density).toInt(),
      (8 * density).toInt(),
      (1 * density).toInt()
    )
    val layoutParams = LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.WRAP_CONTENT,
      LinearLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.setMargins(
      0,
      (4 * density).toInt(),
      0,
      0
    )
    binding.tvToolbarSubtitle.layoutParams = layoutParams

    // A decoration without a name is added once, with the same guard as in
    // setupRoomAnnouncementView.
    if (announcementsItemDecoration == null) {
      announcementsItemDecoration = AnnouncementsItemDecoration(this, null)
      binding.rvMessages.addItemDecoration(announcementsItemDecoration!!)
    }
  }

  /**
   * Both the up arrow and the navigation click go through onBackPressed, so open panels close
   * before leaving.
   */
  private fun setToolbarWithBack() {
    setSupportActionBar(binding.toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    supportActionBar?.setDisplayShowHomeEnabled(true)
    binding.toolbar.setNavigationOnClickListener { onBackPressed() }
  }

  private fun setupQuickAnswersAdapter() {
    binding.rvQuickAnswer.layoutManager = LinearLayoutManager(this)
    quickAnswersAdapter = ChatQuickAnswersAdapter(chatViewModel)
    binding.rvQuickAnswer.adapter = quickAnswersAdapter
    binding.rvQuickAnswer.visibility = View.VISIBLE
  }

  /**
   * Closes one thing per press, in order: the attachment menu, the quick answers, the sticker
   * gallery. Only when none is open does the view model handle the back action.
   */
  override fun onBackPressed() {
    when {
      attachmentsPanel.isShowing -> {
        attachmentsPanel.closeAttachMenu()
      }

      binding.llQuickAnswersContainer.visibility == View.VISIBLE -> {
        hideQuickAnswers()
      }

      binding.llStickersGallery.visibility == View.VISIBLE -> {
        hideStickersGallery()
      }

      else -> {
        chatViewModel.onBackPressed()
      }
    }
  }

  /**
   * currentSearchedMessageSelected is a 1-based counter into searchedMessagesPositionsList.
   * Example: with hits [5, 12, 40] and counter 2, row 12 is unmarked, the counter becomes 1, row 5
   * is marked and the box reads "1 / 3". At counter 1 nothing happens.
   */
  private fun onGoPreviousSearchedMessageClicked() {
    if (chatViewModel.currentSearchedMessageSelected > 1) {
      clearSearchList(
        chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
      )
      chatViewModel.currentSearchedMessageSelected -= 1
      val position =
        chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
      setSearchTerm(position, chatViewModel.getCurrentMessageSearched() ?: "")
      goToSearchedMessage(
        chatViewModel.currentSearchedMessageSelected,
        chatViewModel.searchedMessagesPositionsList.size,
        position
      )
    } else return
  }

  /**
   * Moves toward the end of the hit list, mirroring the previous handler. Example: from counter 2
   * of [5, 12, 40] it moves to row 40 and "3 / 3". It does nothing once the counter equals the
   * number of hits.
   */
  private fun onGoNextSearchedMessageClicked() {
    if (chatViewModel.currentSearchedMessageSelected < chatViewModel.searchedMessagesPositionsList.size) {
      clearSearchList(
        chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
      )
      chatViewModel.currentSearchedMessageSelected += 1
      val position =
        chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
      setSearchTerm(position, chatViewModel.getCurrentMessageSearched() ?: "")
      goToSearchedMessage(
        chatViewModel.currentSearchedMessageSelected,
        chatViewModel.searchedMessagesPositionsList.size,
        position
      )
    } else return
  }

  /**
   * Updates the "counter / total" label, then posts a scroll on the list after
   * RECYCLERVIEW_SCROLL_DELAY milliseconds. Only positions from 1 up to the last item are scrolled
   * to.
   */
  private fun goToSearchedMessage(counter: Int, totalResults: Int, position: Int) {
    binding.tvCurrentSearchResults.text = "$counter / $totalResults"
    if (position > 0 && position < chatMessagesAdapter.itemCount) {
      binding.rvMessages.postDelayed(
        {
          binding.rvMessages.scrollToPosition(position)
        },
        RECYCLERVIEW_SCROLL_DELAY.toLong()
      )
    }
  }

  /**
   * With the attachment menu open, this only closes the menu and leaves the quick answers visible.
   */
  private fun hideQuickAnswers() {
    if (attachmentsPanel.isShowing) {
      attachmentsPanel.closeAttachMenu()
    } else {
      binding.llQuickAnswersContainer.visibility = View.GONE
    }
  }

  /**
   * Opening quick answers hides the sticker gallery, and showStickersGallery does the reverse.
   */
  private fun showQuickAnswers() {
    attachmentsPanel.closeAttachMenu()
    binding.llQuickAnswersContainer.visibility = View.VISIBLE
    binding.llStickersGallery.visibility = View.GONE
  }

  /**
   * The adapter update is posted to the UI thread.
   */
  private fun setQuickAnswers(quickAnswers: ArrayList<QuickAnswer>) {
    runOnUiThread {
      quickAnswersAdapter.setData(quickAnswers)
    }
  }

  private fun setStickers(stickers: ArrayList<Sticker>) {
    stickersGalleryAdapter.setData(stickers)
  }

  private fun setStickerCategories(categories: ArrayList<StickerCategory>) {
    stickersCategoriesAdapter.setData(categories)
  }

  private fun setChatMembers(members: ArrayList<ContactListItem>) {
    chatMembersAdapter.setData(members)
  }

  /**
   * The gray icon with the surface tint marks the gallery as closed; showStickersGallery switches
   * to the blue icon and the primary tint.
   */
  private fun hideStickersGallery() {
    binding.ivStickers.setImageResource(R.drawable.ic_stickers_gray)
    binding.ivStickers.imageTintList =
      ColorStateList.valueOf(getColorAttribute(this, R.attr.colorOnSurface))
    attachmentsPanel.closeAttachMenu()
    binding.llStickersGallery.visibility = View.GONE
  }

  private fun showStickersGallery() {
    binding.ivStickers.setImageResource(R.drawable.ic_stickers_blue)
    binding.ivStickers.imageTintList =
      ColorStateList.valueOf(getColorAttribute(this, R.attr.colorPrimary))
    attachmentsPanel.closeAttachMenu()
    binding.llStickersGallery.visibility = View.VISIBLE
    binding.llQuickAnswersContainer.visibility = View.GONE
  }

  /**
   * With no focused view there is no window token to hide the keyboard from, so the window's soft
   * input mode is set to keep it hidden instead.
   */
  private fun hideKeyboard() {
    if (currentFocus != null) {
      val inputMethodManager =
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
    } else {
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
  }

  /**
   * Undoes showBlockedOptions: full opacity, controls enabled and the attach button visible again.
   */
  private fun hideContactBlocked() {
    binding.llBlockedContactContainer.visibility = View.GONE
    binding.rlContainerInputs.alpha = 1F
    binding.ivStickers.isEnabled = true
    binding.etMessage.isEnabled = true
    binding.ivThunder.isEnabled = true
    binding.ivAttach.visibility = View.VISIBLE
  }

  /**
   * Shows the has-blocked-you message with the block buttons hidden.
   */
  private fun showContactBlocked() {
    binding.tvBlockedMessage.setText(R.string.chat_has_blocked_you_message)
    showBlockedOptions()
    binding.llBlockButtonsContainer.visibility = View.GONE
  }

  /**
   * Shared by both blocked states. The input bar is dimmed to half opacity, and the stickers, the
   * text field and the quick-answer button are disabled.
   */
  private fun showBlockedOptions() {
    binding.llBlockedContactContainer.visibility = View.VISIBLE
    binding.rlContainerInputs.alpha = 0.5F
    binding.ivStickers.isEnabled = false
    binding.etMessage.isEnabled = false
    binding.ivThunder.isEnabled = false
    binding.ivAttach.visibility = View.GONE
  }

  /**
   * Shows a message formatted with the room name, with the block buttons visible.
   */
  private fun showContactBlockedByUser() {
    binding.tvBlockedMessage.text =
      String.format(getString(R.string.chat_blocked_user_message), roomName)
    showBlockedOptions()
    binding.llBlockButtonsContainer.visibility = View.VISIBLE
  }

  /**
   * Shows the text as a long toast, posted to the UI thread.
   */
  private fun showErrorMessage(message: String) {
    runOnUiThread {
      Toast.makeText(this@ChatActivity, message, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Shows the reply preview for message with a slide-up animation, focuses the field, and stores
   * replyMarkdown for the next send.
   */
  private fun showReplyMessage(message: ChatMessage, replyMarkdown: String) {
    binding.replyChatView.setMessage(message)
    binding.etMessage.requestFocus()

    this.replyMarkdown = replyMarkdown

    // The keyboard helper is called only while the keyboard is hidden.
    if (!isKeyboardVisible) {
      KeyboardHelper.toggleKeyboardVisibility(this)
    }
    val hideAnimation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
    binding.replyChatView.startAnimation(hideAnimation)
    binding.replyChatView.visibility = View.VISIBLE
  }

  /**
   * Marks the row at chatMessagePosition as the selected hit with the given term and redraws only
   * that row. A position with no item is ignored.
   */
  private fun setSearchTerm(
    chatMessagePosition: Int,
    stringToSearch: String
  ) {
    chatMessagesAdapter.getItemAtPosition(chatMessagePosition)?.let { message ->
      message.messageMainData.searchedTerm = stringToSearch
      message.messageMainData.isSearchSelected = true
      chatMessagesAdapter.notifyItemChanged(chatMessagePosition)
    }
  }

  /**
   * Reverses setSearchTerm for one row: empty term, not selected, row redrawn.
   */
  private fun clearSearchList(chatMessagePosition: Int) {
    chatMessagesAdapter.getItemAtPosition(chatMessagePosition)?.let { message ->
      message.messageMainData.searchedTerm = ""
      message.messageMainData.isSearchSelected = false
      chatMessagesAdapter.notifyItemChanged(chatMessagePosition)
    }
  }

  /**
   * Shows the results box. With zero hits only the "no results" text is visible. Otherwise the
   * "counter / total" label and both arrows appear, and the list scrolls to firstPosition after
   * the delay when it lies between 1 and the last item.
   */
  private fun showSearchMessageResults(counter: Int, totalResults: Int, firstPosition: Int) {
    binding.rlSearchResultsBox.visibility = View.VISIBLE
    when (totalResults) {
      0 -> {
        binding.tvSearchMessageNoResults.visibility = View.VISIBLE
        binding.tvCurrentSearchResults.visibility = View.GONE
        binding.ivSearchMsgArrowLeft.visibility = View.GONE
        binding.ivSearchMsgArrowRight.visibility = View.GONE
      }

      else -> {
        binding.tvSearchMessageNoResults.visibility = View.GONE
        binding.tvCurrentSearchResults.visibility = View.VISIBLE
        binding.ivSearchMsgArrowLeft.visibility = View.VISIBLE
        binding.ivSearchMsgArrowRight.visibility = View.VISIBLE
        binding.tvCurrentSearchResults.text = "$counter / $totalResults"
        chatMessagesAdapter.notifyItemChanged(firstPosition)

        if (firstPosition > 0 && firstPosition < chatMessagesAdapter.itemCount) {
          binding.rvMessages.postDelayed(
            {
              binding.rvMessages.scrollToPosition(firstPosition)
            },
            RECYCLERVIEW_SCROLL_DELAY.toLong()
          )
        }
      }
    }
  }

  /**
   * Scrolls to adapter position 0, which the reversed layout draws at the bottom, and hides the
   * scroll-to-bottom button.
   */
  private fun scrollToFirstPosition() {
    // stackFromEnd is set to false once the list holds more than 10 items; this activity does not
    // set it back to true.
    if (chatMessagesAdapter.itemCount > 10) {
      linearLayoutManager.stackFromEnd = false
    }
    binding.rvMessages.scrollToPosition(0)
    binding.fbScrollBottom.hide()
  }

  /**
   * Rebuilds the coloring from scratch. Every foreground color span in the field is removed, then
   * one primary-color span is set for each mention whose text still sits at its stored offset.
   */
  private fun highlightMentionsText() {
    val spannableText = binding.etMessage.editableText
    val spannable: Array<ForegroundColorSpan> = spannableText.getSpans(
      0,
      binding.etMessage.text?.length ?: 0,
      ForegroundColorSpan::class.java
    )

    for (span in spannable) {
      binding.etMessage.editableText.removeSpan(span)
    }

    if (chatViewModel.mentionedMembers.isEmpty()) {
      return
    }

    for (member in chatViewModel.mentionedMembers) {
      try {
        val startPosition = member.startPosition
        val endPosition = startPosition + member.name.length

        // Example: a mention "@Ann" stored at 3 needs at least 7 characters in the field and
        // "@Ann" at 3 to 7. Otherwise it stays uncolored but remains in the list.
        if (binding.etMessage.length() < endPosition) {
          continue
        }

        val subSequence = binding.etMessage.text?.subSequence(startPosition, endPosition)

        if (!StringUtils.equals(subSequence, member.name)) {
          continue
        }

        val colorSpan = ForegroundColorSpan(
          getColorAttribute(this, R.attr.colorPrimary)
        )

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed just before or after the mention from taking
        // on its color.
        binding.etMessage.editableText.setSpan(
          colorSpan,
          startPosition,
          endPosition,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      } catch (e: Exception) {
        // Mentions that no longer fit the text are skipped
      }
    }
  }

  /**
   * The selection toolbar hides the avatar and subtitle and shows the number of selected messages
   * as its title.
   */
  private fun setSelectingToolbar(menu: Menu) {
    val inflater = menuInflater
    inflater.inflate(R.menu.selected_chat_menu, menu)
    binding.rlAvatar.visibility = View.GONE
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.tvToolbarSubtitle.visibility = View.GONE
    binding.tvToolbarTitle.text = chatViewModel.selectedMessages.size.toString()
  }

  /**
   * Inflates the regular chat menu, restores the avatar and title, and wires the search view. Its
   * query is acted on only when submitted.
   */
  private fun setSearchingToolbar(menu: Menu) {
    val inflater = menuInflater
    inflater.inflate(R.menu.chat_menu, menu)
    binding.rlAvatar.visibility = View.VISIBLE
    supportActionBar?.setDisplayShowTitleEnabled(false)
    binding.tvToolbarTitle.text = title
    val searchItem = menu.findItem(R.id.action_search_chat)

    val searchView = searchItem.actionView as SearchView
    searchView.queryHint = getString(R.string.search_label)
    // Integer.MAX_VALUE lets the expanded search field take the whole toolbar width.
    searchView.maxWidth = Integer.MAX_VALUE
    searchView.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.round_search_chat_field)

    searchView.isSubmitButtonEnabled = false
    // search_src_text and search_close_btn are the AppCompat SearchView's own view ids, used here
    // to restyle its text field and close button.
    val searchTextView = searchView.findViewById<View>(R.id.search_src_text) as EditText
    TextViewCompat.setTextAppearance(searchTextView, getColorAttribute(this, R.attr.textAppearanceBody1))
    searchTextView.setTextColor(getColorAttribute(this, R.attr.colorOnBackground))
    searchTextView.setHintTextColor(getColorAttribute(this, R.attr.colorOnSurface))

    val imageView = searchView.findViewById<ImageView>(R.id.search_close_btn)
    imageView.setImageResource(R.drawable.ic_close)
    // Clears the query and hides the results box. The current hit's row is unmarked only if there
    // were hits.
    imageView.setOnClickListener {
      searchView.setQuery("", false)
      binding.rlSearchResultsBox.visibility = View.GONE
      if (chatViewModel.searchedMessagesPositionsList.size > 0) {
        clearSearchList(
          chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
        )
      }
    }

    // Opening the search closes the attachment menu and tells the view model that searching is
    // active.
    searchView.setOnSearchClickListener {
      attachmentsPanel.closeAttachMenu()
      chatViewModel.setSearchingActive(true)
    }

    searchView.setOnQueryTextListener(
      object : SearchView.OnQueryTextListener {
        // The query is passed together with the adapter's searchTerm result, and is kept so it can
        // be run again on new lists.
        override fun onQueryTextSubmit(query: String): Boolean {
          currentQuery = query
          chatViewModel.onSearchMessage(query, chatMessagesAdapter.searchTerm(query))
          // Returning false leaves SearchView's default submit behavior in place.
          return false
        }

        // Returning true marks the change as handled, so typing alone does not start a search.
        override fun onQueryTextChange(newText: String): Boolean {
          return true
        }
      }
    )

    searchItem.setOnActionExpandListener(
      object : MenuItem.OnActionExpandListener {
        // Collapsing hides the results and the keyboard, unmarks the current hit, and turns
        // searching off in the view model.
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          binding.rlSearchResultsBox.visibility = View.GONE
          hideKeyboard()
          binding.rlSearchResultsBox.visibility = View.GONE
          if (chatViewModel.searchedMessagesPositionsList.size > 0) {
            clearSearchList(
              chatViewModel.searchedMessagesPositionsList[chatViewModel.currentSearchedMessageSelected - 1]
            )
          }
          chatViewModel.setSearchingActive(false)
          return true
        }

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          return true
        }
      }
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    chatViewModel.removeObservers()
  }

  /**
   * Runs after each invalidateOptionsMenu. It first makes the shown rows and the view model agree
   * on selection, then builds either the selection menu or the search menu.
   */
  override fun onPrepareOptionsMenu(menu: Menu): Boolean {
    // sync the selection state with the messages currently shown
    chatViewModel.selectedMessages.forEach { message ->
      chatMessagesAdapter.currentList?.firstOrNull { it.messageMainData.id == message.messageMainData.id }?.let { currentMessage ->
        val currentList = chatMessagesAdapter.getItemPosition(currentMessage)
        // Selected messages not found in the current list, or without a position, are left
        // untouched.
        if (currentList != -1) {
          currentMessage.messageMainData.isSelected = message.messageMainData.isSelected
          chatMessagesAdapter.notifyItemChanged(currentList)
        }
      }
    }
    // The view model's list is replaced by only the messages still selected, so deselected ones
    // drop out of the count shown in the title.
    chatViewModel.selectedMessages = ArrayList(
      chatViewModel.selectedMessages.filter { it.messageMainData.isSelected }
    )

    // The selecting state is set on ChatMessagesAdapter through a companion member, not on this
    // adapter instance.
    ChatMessagesAdapter.setSelectingState(chatViewModel.selectedMessages.size > 0)
    if (chatViewModel.selectedMessages.size > 0) {
      setSelectingToolbar(menu)
      supportActionBar?.setDisplayShowTitleEnabled(false)

      // Announcement rooms allow selecting but offer none of copy, reply, delete or edit.
      if (isAnnouncementRoom) {
        menu.findItem(R.id.action_copy)?.isVisible = false
        menu.findItem(R.id.action_reply)?.isVisible = false
        menu.findItem(R.id.action_delete)?.isVisible = false
        menu.findItem(R.id.action_edit)?.isVisible = false
      } else {
        val replyItem = menu.findItem(R.id.action_reply)
        // Reply is offered only when exactly one message is selected; the view model decides
        // whether delete, edit and copy are visible.
        replyItem?.isVisible = (chatViewModel.selectedMessages.size < 2)
        val deleteItem = menu.findItem(R.id.action_delete)
        deleteItem?.isVisible = chatViewModel.getShowDeleteOption()
        val editItem = menu.findItem(R.id.action_edit)
        editItem?.isVisible = chatViewModel.getShowEditOption()
        val copyItem = menu.findItem(R.id.action_copy)
        copyItem?.isVisible = chatViewModel.getShowCopyOption()
      }
    } else {
      setSearchingToolbar(menu)
      supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    return super.onPrepareOptionsMenu(menu)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      R.id.action_call -> {
        // The avatar goes to the call screen as PNG bytes. PNG is lossless, so the quality value
        // 100 has no effect, and with no drawable the stream stays empty.
        val stream = ByteArrayOutputStream()

        if (binding.ivAvatar.drawable != null) {
          val bitmap = (binding.ivAvatar.drawable as BitmapDrawable).bitmap
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        }
        chatViewModel.goToCallActivity(title ?: "", stream)
        return true
      }

      R.id.action_reply -> {
        chatViewModel.onClickReply()
        return true
      }

      R.id.action_copy -> {
        chatViewModel.onCopyMessage()
        return true
      }

      R.id.action_delete -> {
        chatViewModel.onClickDelete()
        return true
      }

      R.id.action_edit -> {
        // The toolbar's bottom coordinate within its parent is passed to the edit action.
        chatViewModel.onClickEdit(binding.toolbar.bottom)
        return true
      }
      else -> return super.onOptionsItemSelected(item)
    }
  }

  private fun showCallButton(menu: Menu) {
    val item = menu.findItem(R.id.action_call)
    item.setVisible(true)
  }

  private fun changeSelectingToolbar() {
    supportActionBar?.setDisplayShowTitleEnabled(false)
    supportActionBar?.setBackgroundDrawable(
      ColorDrawable(
        getColorAttribute(this, R.attr.colorPrimary)
      )
    )

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
  }

  private fun changeNoSelectingToolbar() {
    supportActionBar?.setDisplayShowTitleEnabled(true)
    supportActionBar?.setBackgroundDrawable(
      ColorDrawable(
        getColorAttribute(this, R.attr.colorPrimary)
      )
    )
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
  }

  /**
   * Results are handed to the view model unchanged after the framework's handling.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    chatViewModel.onActivityResult(requestCode, resultCode, data)
  }

  override fun onPause() {
    super.onPause()
    // On pause, the keyboard helper is called only when the keyboard is shown.
    if (isKeyboardVisible) KeyboardHelper.toggleKeyboardVisibility(
      this
    )
  }

  /**
   * Every return to the screen resets the view model, redraws the avatar and stops the refresh
   * indicator.
   */
  override fun onResume() {
    super.onResume()
    chatViewModel.reset()
    showSingleAvatar()
    binding.swipeRefresh.isRefreshing = false
  }

  private fun showSingleAvatar() {
    // Group rooms take their avatar from roomId and other rooms from roomName; a missing value
    // becomes an empty string.
    val roomAvatar = if (chatType == ChatRoomListItem.ChatRoomType.GROUP) roomId else roomName

    UtilsAvatar.showAvatar(
      roomAvatar ?: "",
      null, isAnnouncementRoom,
      binding.ivAvatar,
      true,
      chatType == ChatRoomListItem.ChatRoomType.GROUP
    )
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    // Only the request code and the grant results are passed to the view model.
    chatViewModel.onRequestPermissionsResult(requestCode, grantResults)
  }

  /**
   * Decides from the text around the cursor whether a mention is being typed. If one is, it
   * filters the member list by what follows the last "@" before the cursor.
   */
  override fun checkMention() {
    val cursorPosition = binding.etMessage.selectionStart
    val textBeforeCursor = binding.etMessage.text.toString().substring(0, cursorPosition)

    val mentionedText =
      StringUtils.substringAfterLast(
        textBeforeCursor,
        "@"
      )

    // A null from substringAfterLast is treated as no mention in progress, and the list is hidden.
    if (mentionedText == null) {
      updateChatMembersListVisibility(isNeedToMakeVisible = false)
      return
    }

    val textAfterCursor = binding.etMessage.text.toString().substring(cursorPosition)

    // The cursor must sit at the end of a word: the text after it must be empty or start with
    // whitespace. Example: with the cursor inside "@jo|hn", the list is hidden.
    if (textAfterCursor.isNotEmpty() && !textAfterCursor.first().isWhitespace()) {
      updateChatMembersListVisibility(isNeedToMakeVisible = false)
      return
    }

    when {
      // A short enough query that starts with a letter or digit is used only when its "@" opens
      // the text or spaceBeforeAtSymbol accepts the text before it.
      StringUtils.searchIsWithinMaxChars(mentionedText) &&
        StringUtils.searchBeginsWithAlphaNumericChar(mentionedText) -> {
        val atSymbolIndexInBeforeText =
          StringUtils.lastIndexOf(textBeforeCursor, "@")

        if (atSymbolIndexInBeforeText == 0 ||
          StringUtils.spaceBeforeAtSymbol(textBeforeCursor, atSymbolIndexInBeforeText)
        ) {
          updateQuery(mentionedText)
        } else {
          updateChatMembersListVisibility(isNeedToMakeVisible = false)
        }
      }
      // A blank query, as right after typing "@", is also passed on to filter the list.
      mentionedText.isBlank() ->
        updateQuery(mentionedText)
      else ->
        updateChatMembersListVisibility(isNeedToMakeVisible = false)
    }
  }

  /**
   * The adapter filters its members by mention and returns the match count. The list is shown only
   * for one or more matches.
   */
  override fun updateQuery(mention: String) {
    val resultsCount = chatMembersAdapter.updateData(mention)

    if (resultsCount <= 0) {
      updateChatMembersListVisibility(false)
    } else {
      updateChatMembersListVisibility(true)
    }
  }

  /**
   * Visibility changes only between GONE and VISIBLE; a list that is INVISIBLE is left alone.
   */
  override fun updateChatMembersListVisibility(isNeedToMakeVisible: Boolean) {
    if (isNeedToMakeVisible) {
      if (binding.rvChatMembers.visibility == View.GONE) {
        binding.rvChatMembers.visibility = View.VISIBLE
      }
    } else {
      if (binding.rvChatMembers.visibility == View.VISIBLE) {
        binding.rvChatMembers.visibility = View.GONE
      }
    }
  }

  /**
   * Empties the tracked mentions. Their colors stay until highlightMentionsText next runs.
   */
  override fun clearMentions() {
    chatViewModel.mentionedMembers.clear()
  }

  /**
   * The offset passed with a sent text: the reply prefix's length, less the typed text's leading
   * blanks, which the trim removed while the mention positions still count them.
   */
  private fun mentionOffset(typedText: String): Int =
    replyMarkdown.length - (typedText.length - typedText.trimStart { it <= ' ' }.length)

  /**
   * Keeps mention offsets in line with an edit described TextWatcher-style, where count new
   * characters at start replaced before old ones. Edits of equal length return early and leave
   * offsets unchanged.
   */
  override fun updateMentions(start: Int, before: Int, count: Int) {
    if (chatViewModel.mentionedMembers.isEmpty()) return
    if (before == count) return
    // Removals go to a copy so the list being iterated is not changed during forEach. The copy
    // then replaces the list's contents.
    val membersListCopy = ArrayList(chatViewModel.mentionedMembers)

    chatViewModel.mentionedMembers.forEach { member ->
      val names = member.name
      val startPosition = member.startPosition
      val endPosition = startPosition + names.length
      val startEditing = start + count
      // An edit that overlaps a mention drops it. Example: "@Ann" at 10 to 14 with one character
      // deleted at 12 (start 12, before 1, count 0) gives 13 > 10 and 12 < 14.
      if (start + before > startPosition && start < endPosition) {
        membersListCopy.remove(member)
      } else if (start <= startPosition) {
        // An edit before a mention, or one starting right at it, shifts the mention by the length
        // change. Example: 3 characters inserted at 2 move a mention at 10 to 13.
        val newStartPosition = startPosition + (count - before)
        member.startPosition = newStartPosition
      } else if (startEditing > startPosition + 1 && startEditing < endPosition) {
        membersListCopy.remove(member)
      }
    }

    // Mentions that end at or before the edit's start keep their offsets. The surviving entries
    // are stored back and recolored.
    chatViewModel.mentionedMembers.clear()
    chatViewModel.mentionedMembers.addAll(membersListCopy)
    highlightMentionsText()
  }

  companion object {
    /**
     * Values of the "come_from" extra; FROM_CHAT is the default when the extra is missing.
     */
    const val FROM_CHAT = 0
    const val FROM_NOTIFICATION = 1
    const val FROM_MY_NETWORK = 2

    const val FROM_GROUP_PROFILE_FRAGMENT = 4

    /**
     * Delay in milliseconds before the list scrolls to a search hit.
     */
    private const val RECYCLERVIEW_SCROLL_DELAY = 100

    private const val MINIMUM_MESSAGES_SHOWN_TO_SCROLL_BOTTOM = 6
  }
}
