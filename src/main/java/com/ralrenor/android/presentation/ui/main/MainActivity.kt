/*
 * MainActivity is the main screen: a bottom navigation bar, an options menu with a notifications
 * icon, and two avatar overlays for chat rooms. Selecting a tab sends that tab's ViewShown ordinal
 * to MainPresenter.onBottomTabSelected. The contract's show* methods each swap the fragment in
 * flContainer and record the screen in viewShown. The tab that opens first comes from the
 * "main_section" extra, a resolved deep link or a notification intent, and each one is applied by
 * setting bottomTabLayout.selectedItemId. MainViewModel holds the unread count, and a push
 * broadcast received while the activity is resumed refreshes it, which switches the notification
 * badge.
 */
package com.ralrenor.android.presentation.ui.main

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.ralrenor.android.R
import com.ralrenor.android.aboutyou.modules.aboutyou.ui.AboutYouFragment
import com.ralrenor.android.application.DeepLinkAction
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.util.ImgHelper
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.notifications.domain.model.PayloadDataItem
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.constants.IntentConstants
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity
import com.ralrenor.android.presentation.ui.main.chats.ChatsScreenFragment
import com.ralrenor.android.presentation.ui.main.ralrenorTools.RalreNorToolsFragment
import com.ralrenor.android.presentation.ui.main.old.myNetwork.MyNetworkFragment
import com.ralrenor.android.presentation.viewModels.MainViewModel
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces
import com.ralrenor.android.storyline.modules.feed.ui.fragment.FeedFragment
import com.ralrenor.android.storyline.util.StorylineNotificationsHelper
import java.io.ByteArrayOutputStream

/**
 * The presenter is created in init and the view model in onCreate; callbacks that touch viewModel
 * use safe calls, so they do nothing until initViewModels has run.
 */
class MainActivity : BaseMVPActivity<MainPresenter>(), MainContract.View {

    /**
     * The ordinals are the integers carried by the "main_section" extra and passed to the
     * presenter: STORYLINE 0, CHATS 1, MY_NETWORK 2, TOOLS 3, YOU 4. Reordering the constants
     * changes what existing callers mean.
     */
    enum class ViewShown {
        STORYLINE,
        CHATS,
        MY_NETWORK,
        TOOLS,
        YOU
    }

    private var mSavedInstance: Bundle? = null
    /**
     * Null until onCreateOptionsMenu runs, which is why the tab listener reaches the notifications
     * item through safe calls.
     */
    private var menu: Menu? = null
    /**
     * Read by onPrepareOptionsMenu to choose the badged or the plain notification icon; only
     * showHasNotifications writes it.
     */
    private var hasNotifications = false
    private var onQueryListener: ((String) -> Unit)? = null
    /**
     * Set from the "main_section" extra in setUpbottomTab and by every showScreen call;
     * handleDeepLinkAction reselects this tab when the link names no other.
     */
    private var viewShown = ViewShown.STORYLINE
    private var viewModel: MainViewModel? = null
    /**
     * Saved by showFullScreenAvatar before it turns the status bar black, and written back by
     * hideFullScreenAvatar.
     */
    private var previousStatusBarColor = 0

    // Views of activity_main
    private val bottomTabLayout: BottomNavigationView get() = findViewById(R.id.bottomTabLayout)
    /**
     * Like bottomTabLayout, each getter calls findViewById on every access and caches nothing, so
     * none may be read before setContentView in onCreate.
     */
    private val chatlist_container: View get() = findViewById(R.id.chatlist_container)
    private val ivAvatarChatList: ImageView get() = findViewById(R.id.ivAvatarChatList)
    private val fullscreen_avatar: View get() = findViewById(R.id.fullscreen_avatar)
    private val ivFullScreenAvatar: ImageView get() = findViewById(R.id.ivFullScreenAvatar)
    private val tvFullScreenAvatarName: TextView get() = findViewById(R.id.tvFullScreenAvatarName)

    /**
     * The presenter is assigned at construction, so it already exists when onCreate calls
     * onInitialize and when the tab listener first fires.
     */
    init {
        mPresenter = MainPresenter()
    }

    /**
     * Each resolved action maps to one tab, and setting selectedItemId runs the listener from
     * setUpbottomTab, which informs the presenter. Any other action reselects the tab stored in
     * viewShown. For example, with "main_section" = 3 and no mapped action, viewShown is TOOLS and
     * action_tools gets selected.
     */
    private fun handleDeepLinkAction() {
        MyApplication.appInstance.deepLinkHelper.resolveNavigationAction(this) { action: DeepLinkAction ->
            when (action) {
                DeepLinkAction.CHAT_ACTION -> this.bottomTabLayout.selectedItemId = R.id.action_chats
                DeepLinkAction.TOOLS_HOME_ACTION, DeepLinkAction.ANATOMY_ACTION,
                DeepLinkAction.PHARMACOLOGICAL_GUIDE_ACTION, DeepLinkAction.I_NOVA_ACTION ->
                    this.bottomTabLayout.selectedItemId = R.id.action_tools
                DeepLinkAction.MY_NETWORK_ACTION -> this.bottomTabLayout.selectedItemId = R.id.action_mynetwork
                DeepLinkAction.PERSONAL_DATA_ACTION, DeepLinkAction.MY_PROFILE_ACTION, DeepLinkAction.MEDICAL_CENTERS_ACTION,
                DeepLinkAction.MODIFY_PASSWORD_ACTION, DeepLinkAction.IDENTITY_PROOF_ACTION, DeepLinkAction.SPECIALITIES_ACTION ->
                    this.bottomTabLayout.selectedItemId = R.id.action_you
                else -> {
                    when (viewShown) {
                        ViewShown.STORYLINE -> this.bottomTabLayout.selectedItemId = R.id.action_home
                        ViewShown.CHATS -> this.bottomTabLayout.selectedItemId = R.id.action_chats
                        ViewShown.MY_NETWORK -> this.bottomTabLayout.selectedItemId = R.id.action_mynetwork
                        ViewShown.TOOLS -> this.bottomTabLayout.selectedItemId = R.id.action_tools
                        ViewShown.YOU -> this.bottomTabLayout.selectedItemId = R.id.action_you
                        else -> {
                            //Don't do anything
                        }
                    }
                }
            }
        }
    }

    /**
     * A chat notification is recognised only when both the "chat" and "room_name" extras are
     * present; their values are not read here.
     */
    private fun hasIntentNotificationChat(intent: Intent?) =
        intent != null && intent.hasExtra("chat") && intent.hasExtra("room_name")

    /**
     * Parses the JSON in the "data" extra as a PayloadDataItem, marks its notification id as read
     * and asks StorylineNotificationsHelper for an intent built from itemType and itemId. Returns
     * true only when that intent is non-null and gets started. A parse error or any other
     * exception is printed, and the result stays at whatever it had reached.
     */
    private fun hasIntentNotificationStoryline(intent: Intent?): Boolean {
        var hasStorylineIntent = false

        intent?.let {
            it.extras?.let { extras ->
                if (extras.containsKey("data")) {
                    val notificationData: String? = extras.getString("data")

                    if (notificationData != null) {
                        try {
                            val parsedNotificationData = Gson().fromJson(
                                notificationData,
                                PayloadDataItem::class.java
                            )
                            // The fromJson result is handled as nullable, so a payload that yields
                            // no object skips the read marking and passes null type and id to the
                            // helper.
                            parsedNotificationData?.let { data ->
                                data.notificationId?.let {
                                    viewModel?.markNotificationAsRead(it)
                                }
                            }

                            val nextIntent = StorylineNotificationsHelper.processNotification(
                                this,
                                parsedNotificationData?.itemType,
                                parsedNotificationData?.itemId
                            )

                            nextIntent?.let {
                                // The flag is set before startActivity, so if starting throws, the
                                // caught exception still leaves the method returning true.
                                hasStorylineIntent = true
                                startActivity(it)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        return hasStorylineIntent
    }

    /**
     * INVISIBLE keeps the overlay's layout space. Clearing the drawable drops the avatar image
     * until showChatAvatar loads it again.
     */
    private fun hideChatAvatar() {
        chatlist_container.visibility = View.INVISIBLE
        ivAvatarChatList.setImageDrawable(null)
    }

    private fun hideFullScreenAvatar() {
        fullscreen_avatar.visibility = View.INVISIBLE
        ivFullScreenAvatar.setImageDrawable(null)
        window.statusBarColor = previousStatusBarColor
    }

    /**
     * The observer is bound to this activity's lifecycle. A count of 3 shows the badge and 0
     * removes it, through showHasNotifications.
     */
    private fun initViewModels() {
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        viewModel?.unreadNotifications?.observe(this, Observer {
            showHasNotifications(it > 0)
        })
    }

    /**
     * The tab listener has to be installed here, before handleDeepLinkAction and the notification
     * checks in onCreate set selectedItemId.
     */
    private fun initViews() {
        setUpToolbar()
        setUpbottomTab()
    }

    private fun resetToolbar() {
        resetToolbarNavigationIcon()
    }

    /**
     * A stored private-space logo loads through ImgHelper with two callbacks: success puts the
     * loaded resource as the up indicator, and failure falls back to the private_spaces drawable,
     * which is also used when no logo is stored. Runs at setup, on every screen change and on
     * resume.
     */
    private fun resetToolbarNavigationIcon() {
        if (SharedPreferencesPrivateSpaces.getSpaceLogo().isNotEmpty()) {
            ImgHelper.showPrivateSpaceImage(
                this,
                SharedPreferencesPrivateSpaces.getSpaceLogo(),
                { resource ->
                    supportActionBar?.setHomeAsUpIndicator(resource)
                },
                { _ ->
                    supportActionBar?.setHomeAsUpIndicator(
                        ContextCompat.getDrawable(
                            this,
                            R.drawable.private_spaces
                        )
                    )
                }
            )
        } else {
            supportActionBar?.setHomeAsUpIndicator(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.private_spaces
                )
            )
        }
    }

    /**
     * Enabling home-as-up is what sends android.R.id.home clicks into onOptionsItemSelected, which
     * opens the user's profile through the presenter.
     */
    private fun setUpToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        resetToolbarNavigationIcon()
    }

    /**
     * "main_section" defaults to STORYLINE's ordinal 0 and must lie in 0..4; any other value makes
     * the values() lookup throw.
     */
    private fun setUpbottomTab() {
        val mainSection = intent.getIntExtra("main_section", ViewShown.STORYLINE.ordinal)
        viewShown = ViewShown.values()[mainSection]

        // Unknown item ids fall back to CHATS. Returning true lets the bar mark the item as
        // selected.
        bottomTabLayout.setOnNavigationItemSelectedListener { item ->
            val view = when (item.itemId) {
                R.id.action_chats -> ViewShown.CHATS.ordinal
                R.id.action_home -> ViewShown.STORYLINE.ordinal
                R.id.action_mynetwork -> ViewShown.MY_NETWORK.ordinal
                R.id.action_tools -> ViewShown.TOOLS.ordinal
                R.id.action_you -> ViewShown.YOU.ordinal
                else -> ViewShown.CHATS.ordinal
            }

            mPresenter.onBottomTabSelected(view)

            // The notifications action is visible only on the home tab; onPrepareOptionsMenu
            // applies the same rule whenever the menu is rebuilt.
            if (item.itemId == R.id.action_home) {
                menu?.findItem(R.id.action_notifications)?.isVisible = true
            } else {
                menu?.findItem(R.id.action_notifications)?.isVisible = false
            }

            true
        }
    }

    /**
     * Hides the small overlay first, then fills the full-screen one. A group uses roomId as the
     * avatar name and any other room uses roomName, each with "" when null.
     */
    private fun showFullScreenAvatar(item: ChatRoomListItem?) {
        if (item == null) return

        hideChatAvatar()

        val isGroup = item.roomType == ChatRoomListItem.ChatRoomType.GROUP
        val name = if (isGroup) item.roomId ?: "" else item.roomName ?: ""
        val firstName = item.roomImage
        val isAnnouncement = item.isAnnouncementRoom
        UtilsAvatar.showAvatarFull(name, firstName, isAnnouncement, ivFullScreenAvatar, isGroup)

        tvFullScreenAvatarName.text = item.fullRoomName

        // The colour is saved only when the overlay is not already visible. A second call while it
        // is open would otherwise save black, and closing would leave the bar black.
        if (fullscreen_avatar.visibility != View.VISIBLE) {
            previousStatusBarColor = window.statusBarColor
        }
        window.statusBarColor = Color.BLACK
        fullscreen_avatar.visibility = View.VISIBLE
    }

    /**
     * Records the screen, replaces whatever fragment is in flContainer with the new one tagged by
     * the enum name (for example "CHATS"), reloads the up indicator and sets the title from the
     * given string resource.
     */
    private fun showScreen(
        screenOption: ViewShown,
        fragment: Fragment,
        title: Int
    ) {
        viewShown = screenOption
        replaceFragmentNow(
            R.id.flContainer, fragment,
            screenOption.name
        )
        resetToolbar()
        this.title = getString(title)
    }

    //region INTERFACE

    override fun loadContactsDatasource(data: LiveData<List<ContactListItem>>) {
        viewModel?.apply {
            addContactsDatasource(data)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a PENDING_REQUEST result that is RESULT_OK, has data and carries a "pending_list"
        // extra updates the view model and then resets the presenter's pending state.
        if (requestCode == IntentConstants.Request.PENDING_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            val pendings: ArrayList<ContactListItem>? = data.getParcelableArrayListExtra("pending_list")
            if (pendings != null) {
                viewModel?.setPendingList(pendings)
                mPresenter.resetPending()
            }
        }
    }

    override fun onBackPressed() {
        // The full-screen avatar is checked first because opening it already hid the small
        // overlay. Back closes one overlay per press and leaves the activity only when neither is
        // visible.
        when {
            fullscreen_avatar.visibility == View.VISIBLE -> {
                hideFullScreenAvatar()
            }

            chatlist_container.visibility == View.VISIBLE -> {
                hideChatAvatar()
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Order matters: the layout must exist before any view getter runs, and the tab listener and
     * the view model must exist before the deep link and notification checks use them. The
     * notification checks come last, so their tab wins over the deep link's, and the storyline
     * check runs only when the intent is not a chat notification.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        (applicationContext as MyApplication).currentActivity = this
        mSavedInstance = savedInstanceState
        initViews()
        initViewModels()

        mPresenter.onInitialize()

        handleDeepLinkAction()

        if (hasIntentNotificationChat(intent)) {
            bottomTabLayout.selectedItemId = R.id.action_chats
        } else if (hasIntentNotificationStoryline(intent)) {
            bottomTabLayout.selectedItemId = R.id.action_home
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)

        menuInflater.inflate(R.menu.main_menu, menu)
        this.menu = menu

        return true
    }

    /**
     * getIntent is replaced only for a recognised chat or storyline notification; any other new
     * intent leaves the previous one in place.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (hasIntentNotificationChat(intent)) {
            setIntent(intent)
            bottomTabLayout.selectedItemId = R.id.action_chats
        } else if (hasIntentNotificationStoryline(intent)) {
            setIntent(intent)
            bottomTabLayout.selectedItemId = R.id.action_home
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notifications -> {
                mPresenter.openNotifications()
            }
            android.R.id.home -> {
                mPresenter.onClickMyProfile()
            }
        }

        // Returning the superclass result keeps the default handling for items not matched above.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume, so push refreshes are received only while this
        // activity is resumed.
        unregisterReceiver(receiverPushRefreshData)
    }

    /**
     * The call action is always hidden. The notification icon carries the badge when
     * hasNotifications is true, and it is visible only while the home tab is selected.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_call)?.isVisible = false

        val notifications = menu.findItem(R.id.action_notifications)
        notifications.icon = if (hasNotifications) {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_notification_white_badge, null)
        } else {
            ResourcesCompat.getDrawable(resources, R.drawable.icon_notification_white, null)
        }

        if (bottomTabLayout.selectedItemId != R.id.action_home) {
            notifications.isVisible = false
        } else {
            notifications.isVisible = true
        }

        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Asks the view model for a new unread count when the push refresh broadcast arrives; the
     * observer in initViewModels then updates the badge.
     */
    private val receiverPushRefreshData: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "REFRESH_DATA_FROM_PUSH" -> {
                    viewModel?.refreshUnreadNotifications()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // RECEIVER_NOT_EXPORTED stops other apps from delivering this action to the receiver.
        registerReceiver(receiverPushRefreshData, IntentFilter("REFRESH_DATA_FROM_PUSH"), Context.RECEIVER_NOT_EXPORTED)

        // The count is refreshed on resume only for the home tab, the only tab that shows the
        // notifications icon.
        if (bottomTabLayout.selectedItemId == R.id.action_home) {
            viewModel?.refreshUnreadNotifications()
        }

        resetToolbarNavigationIcon()
    }

    override fun openMyNetwork() {
        bottomTabLayout.selectedItemId = R.id.action_mynetwork
    }

    override fun setOnQuerySearchListener(callback: (String) -> Unit) {
        onQueryListener = callback
    }

    override fun setSuggestionList(suggestions: ArrayList<ContactListItem>) {
        viewModel?.setSuggestionList(suggestions)
    }

    /**
     * Fills the small overlay and installs new click listeners on each call, each capturing this
     * item. The messages and profile buttons hide the overlay after acting; profile loads a
     * contact or a group by room type and does nothing for other types. Tapping the background
     * hides the overlay, and tapping the avatar opens the full-screen view.
     */
    fun showChatAvatar(item: ChatRoomListItem?) {
        if (item == null) return
        val isGroup = item.roomType == ChatRoomListItem.ChatRoomType.GROUP
        val name = if (isGroup) item.roomId ?: "" else item.roomName ?: ""
        val firstName = item.roomImage
        val isAnnouncement = item.isAnnouncementRoom

        UtilsAvatar.showAvatarFull(
            name,
            firstName,
            isAnnouncement,
            findViewById(R.id.ivAvatarChatList),
            isGroup
        )
        chatlist_container.visibility = View.VISIBLE
        findViewById<ImageView>(R.id.ivAvatarChatList).setOnClickListener {
            showFullScreenAvatar(item)
        }
        findViewById<ImageButton>(R.id.btAvatarChatListMessages).setOnClickListener {
            Router.goToChatActivity(this, item)
            hideChatAvatar()
        }
        findViewById<ImageButton>(R.id.btAvatarChatListProfile).setOnClickListener {
            when (item.roomType) {
                ChatRoomListItem.ChatRoomType.SINGLE -> {
                    mPresenter.loadContactProfile(item)
                }
                ChatRoomListItem.ChatRoomType.GROUP -> {
                    mPresenter.loadGroupProfile(item)
                }
                else -> {
                }
            }
            hideChatAvatar()
        }
        val isCallsAvailable = SharedPreferencesManager.isCallsAvailable()
        // With calls available, the call button takes the first layer of a TransitionDrawable,
        // casts the image to BitmapDrawable and writes its bitmap as PNG into a buffer; without
        // calls, the button is set to GONE.
        if (isCallsAvailable) {
            findViewById<ImageButton>(R.id.btAvatarChatListCall).setOnClickListener {
                val bytes = ByteArrayOutputStream()
                var drawable: Drawable? =
                    findViewById<ImageView>(R.id.ivAvatarChatList).drawable
                if (drawable != null) {
                    if (drawable is TransitionDrawable) {
                        drawable = drawable.getDrawable(0)
                    }
                    (drawable as BitmapDrawable).bitmap
                        .compress(Bitmap.CompressFormat.PNG, 100, bytes)
                }
            }
        } else {
            findViewById<ImageButton>(R.id.btAvatarChatListCall).visibility = View.GONE
        }
        findViewById<View>(R.id.chatlist_container).setOnClickListener {
            hideChatAvatar()
        }


    }

    override fun showChats() {
        showScreen(
            ViewShown.CHATS,
            ChatsScreenFragment(),
            R.string.title_tab_chats
        )
    }

    /**
     * invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which swaps the icon
     * for the new flag.
     */
    override fun showHasNotifications(hasNotifications: Boolean) {
        this.hasNotifications = hasNotifications
        invalidateOptionsMenu()
    }

    override fun showMyNetwork() {
        showScreen(
            ViewShown.MY_NETWORK,
            MyNetworkFragment.newInstance(),
            R.string.title_tab_mynetwork
        )
    }

    override fun showStoryline() {
        showScreen(
            ViewShown.STORYLINE,
            FeedFragment(),
            R.string.title_tab_storyline
        )

        // Refreshes the count each time the feed is shown, because that screen shows the
        // notifications icon.
        viewModel?.refreshUnreadNotifications()
    }

    override fun showTools() {
        showScreen(
            ViewShown.TOOLS,
            RalreNorToolsFragment.newInstance(),
            R.string.title_tab_tools
        )
    }

    override fun showYouMenu() {
        showScreen(
            ViewShown.YOU,
            AboutYouFragment(),
            R.string.title_tab_you
        )
    }

    override fun updatePendingInvitations(pendings: ArrayList<ContactListItem>) {
        viewModel?.setPendingList(pendings)
    }
    //endregion

}
