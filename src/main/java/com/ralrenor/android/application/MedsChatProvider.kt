/*
 * Adapts the app's own services to the chat module's provider interface: navigation through Router
 * and explicit Intents, values kept by SharedPreferencesManager, the user and blocked-contact
 * repositories, and server and map settings. Each callback-based repository call is started in
 * GlobalScope on the IO dispatcher. Its outcome is posted again on the Main dispatcher before it
 * reaches the chat module's ResultCallback, and a ResponseError is reduced to its errorCode.
 * Repository LiveData is mapped to chat-domain models with Transformations.map. idUser and
 * myProfile stay mutable and are read on each access of userId and username, so they must be
 * assigned before those give non-empty values.
 */
package com.ralrenor.android.application

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.ralrenor.android.BuildConfig
import com.ralrenor.android.R
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.model.ResultCallback
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.domain.repository.remote.api.request.EmailRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.FriendAcceptRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.CheckBlockedUserResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.ContactProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.util.UserParser.Companion.toContactProfileChat
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.managers.MyNotificationManager
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepositoryImpl
import com.ralrenor.android.data.room.db.RalreNorDatabase
import com.ralrenor.android.data.room.entities.ActiveUsersEntity
import com.ralrenor.android.domain.models.MyProfile
import com.ralrenor.android.domain.models.parsers.toCheckBlockedContact
import com.ralrenor.android.domain.models.parsers.toUser
import com.ralrenor.android.domain.models.parsers.toUserList
import com.ralrenor.android.domain.models.parsers.toUsernameList
import com.ralrenor.android.presentation.models.mappers.toContactList
import com.ralrenor.android.presentation.navigation.Router
import com.ralrenor.android.presentation.ui.groups.selectGroupMembers.SelectGroupMembersActivity
import com.ralrenor.android.presentation.ui.chat.groups.showGroupParticipants.ShowGroupParticipantsActivity
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsActivity
import com.ralrenor.android.presentation.ui.contacts.myContacts.MyContactsPresenter
import com.ralrenor.android.presentation.ui.contacts.share.ShareActivity
import com.ralrenor.android.presentation.ui.main.MainActivity
import com.joypixels.tools.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient

/**
 * contextApp backs both the emoji Client and the notification manager. idUser and myProfile may be
 * null or reassigned later; while null, userId and username return "".
 */
class MedsChatProvider(
    private val contextApp: Context,
    var idUser: String? = null,
    var myProfile: MyProfile? = null
) : ManagerChat.ChatProvider {

    /**
     * Built once per provider, so every reader of clientEmoji shares this instance and the setting
     * applied in init.
     */
    private val client = Client(contextApp)

    init {
        // Runs at construction, before clientEmoji can hand the client out.
        client.setAscii(false)
    }

    /**
     * Takes the key-value DAO from the app database when the provider is built, so building the
     * provider already touches RalreNorDatabase.
     */
    val userRepository: UserRepository = UserRepositoryImpl(RalreNorDatabase.getAppDatabase().keyValueDao())
    val blockedContactRepository = BlockedContactsRepositoryImpl()

    override val context: Context get() = contextApp

    override val clientEmoji: Client get() = client

    /**
     * Delegates directly to Router; this class keeps no navigation state.
     */
    override fun goToChatActivity(activity: Activity, contactListItem: ContactListItem) =
        Router.goToChatActivity(activity, contactListItem)

    override fun goToContactProfile(activity: AppCompatActivity, userId: String) =
        Router.goToContactProfile(activity, userId)

    override fun goToNewChatActivity(activity: FragmentActivity) =
        activity.startActivity(
            Intent(activity, MyContactsActivity::class.java).apply {
                // The action travels as the enum's name string, so renaming NEW_CHAT_ACTION
                // changes the value the contacts screen receives.
                putExtra("contact_action", MyContactsPresenter.ContactsAction.NEW_CHAT_ACTION.name)
            })

    /**
     * Any non-null pos opens the MY_NETWORK view, whatever its value: pos = 0 and pos = 3 both
     * pass MainActivity.ViewShown.MY_NETWORK.ordinal. A null pos passes null to Router.
     */
    override fun goToMainActivity(activity: Activity, pos: Int?) =
        if (pos != null){
            Router.goToMainActivity(activity, MainActivity.ViewShown.MY_NETWORK.ordinal)
        } else {
            Router.goToMainActivity(activity, null)
        }

    override fun goToAddMembers(
        activity: Activity,
        members: ArrayList<ContactListItem>,
        groupId: String
    ) =
        activity.startActivityForResult(Intent(activity, SelectGroupMembersActivity::class.java).apply {
            members?.let {
                putExtra("members", members)
            }
            groupId?.let { putExtra("group_id", it) }
            putExtra("creatr_group", true)
        }, 5)

    override fun showChatImage(activity: FragmentActivity, chatRoomListItem: ChatRoomListItem) =
        (activity as MainActivity)
            .showChatAvatar(chatRoomListItem)

    /**
     * Reads the stored request text keyed by roomId. getJsonRequest does the same keyed by
     * messageId.
     */
    override fun getRequestFromRoom(roomId: String): String =
        SharedPreferencesManager.getRequestFromRoom(roomId)

    override fun getJsonRequest(messageId: String): String =
        SharedPreferencesManager.getJsonRequest(messageId)

    /**
     * Custom getter, so the token and deviceId below are read from preferences on every access and
     * never cached here.
     */
    override val token: String get() =
        SharedPreferencesManager.getToken()

    override val deviceId: String get() =
        SharedPreferencesManager.getDeviceId()

    /**
     * Fire-and-forget refresh. Neither success nor error is passed to any caller, and both
     * branches only launch an empty Main coroutine.
     */
    override fun loadBlockContacts() {
        GlobalScope.launch(Dispatchers.IO) {
            blockedContactRepository.loadBlockedContacts(object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        //do nothing
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        //do nothing
                    }
                }
            })
        }
    }

    /**
     * Same dispatch pattern as unblockContact: the repository runs on IO and the outcome is
     * forwarded on Main, success as the repository's Boolean and failure as the errorCode only.
     */
    override fun blockContact(username: String, callback: ResultCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            blockedContactRepository.blockContact(username, object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(error.errorCode)
                    }
                }
            })
        }
    }

    override fun goToShowGroupParticipantsActivity(
        activity: Activity,
        roomId: String,
        roomName: String,
        members: ArrayList<ContactListItem>,
        roomAdminIds: ArrayList<String>
    ) =
        activity.startActivityForResult(
            Intent(activity, ShowGroupParticipantsActivity::class.java).apply {
                putExtra("room_id", roomId)
                putExtra("room_name", roomName)
                members?.let { putExtra("contact_section", members) }
                putExtra("room_admin_ids", roomAdminIds)
            }, 8)

    override fun unblockContact(username: String, callback: ResultCallback<Boolean>) {
        GlobalScope.launch(Dispatchers.IO) {
            blockedContactRepository.unBlockContact(username, object : ResponseCallback<Boolean> {
                override fun success(data: Boolean) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(data)
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(error.errorCode)
                    }
                }
            })
        }
    }

    /**
     * Calls HttpClientFactory.makeHttpClient on every access instead of holding a client in this
     * class.
     */
    override val okHttpClient: OkHttpClient get() = HttpClientFactory.makeHttpClient()

    override fun updateCurrentUserStatus(status: String) {
        // Runs synchronously on the caller's thread, unlike the GlobalScope-dispatched calls.
        userRepository.updateCurrentUserStatus(status)
    }

    override fun getContactProfile(username: String?, userId: String?, callback: ResultCallback<ContactProfile>) {
        GlobalScope.launch(Dispatchers.IO) {
            // A null username or userId becomes "" before it reaches the repository, so the
            // repository must handle an empty value itself.
            userRepository.getContactProfile(username ?: "", userId ?: "", object : ResponseCallback<ContactProfileResponse> {
                override fun success(data: ContactProfileResponse) {
                    GlobalScope.launch(Dispatchers.Main) {
                        // The response is converted to the chat module's ContactProfile on the
                        // Main thread just before delivery.
                        callback.success(data.toContactProfileChat())
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(error.errorCode)
                    }
                }
            })
        }
    }

    /**
     * Fixed at build time through BuildConfig.
     */
    override val isNeedToUseNewEndpoints: Boolean get() = BuildConfig.IS_NEED_TO_USE_NEW_ENDPOINTS

    /**
     * Fetched from RalreNorChipher on every read.
     */
    override val keyDataBase: String get() = RalreNorChipher.getDatabaseKey()

    override fun getBlockedContacts(): LiveData<List<String>> =
        Transformations.map(blockedContactRepository.getBlockedContacts()) {
            it.toUsernameList()
        }

    override fun checkBlockedContacts(username: String, callback: ResultCallback<CheckBlockedContact>) {
        GlobalScope.launch(Dispatchers.IO) {
            blockedContactRepository.checkBlockedContact(
                username,
                object : ResponseCallback<CheckBlockedUserResponse> {
                    override fun success(data: CheckBlockedUserResponse) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // toCheckBlockedContact converts the network response into the chat
                            // module's model before delivery.
                            callback.success(data.toCheckBlockedContact())
                        }
                    }

                    override fun error(error: ResponseError) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback.error(error.errorCode)
                        }
                    }
                })
        }
    }

    override fun inviteUser(contact: Contact, callback: ResultCallback<Boolean>) {
        // A contact without userData or email yields "", so the request still carries a
        // one-element list.
        val email = contact.userData?.email ?: ""
        val request = EmailRequest(
            listOf(email)
        )
        GlobalScope.launch(Dispatchers.IO) {
            userRepository.addFriends(
                request, object : ResponseCallback<List<AddFriendResponse>> {
                    override fun success(data: List<AddFriendResponse>) {
                        GlobalScope.launch(Dispatchers.Main) {
                            // Success reports whether the response list is empty: an empty list
                            // gives true, and one AddFriendResponse gives false. The errorCode
                            // goes only to error.
                            callback.success(data.isEmpty())
                        }
                    }

                    override fun error(error: ResponseError) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback.error(error.errorCode)
                        }
                    }
                })
        }
    }

    override fun changePendingInvitationResponse(
        contact: Contact,
        isAccepted: Boolean,
        callback: ResultCallback<Boolean>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Unlike inviteUser, the email is read inside the IO coroutine. A missing email is
            // sent as "" along with the accept flag.
            val email = contact.userData?.email ?: ""

            userRepository.changePendingInvitationStatus(
                FriendAcceptRequest(
                    email,
                    isAccepted
                ),
                object : ResponseCallback<Boolean> {
                    override fun success(data: Boolean) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback.success(data)
                        }
                    }

                    override fun error(error: ResponseError) {
                        GlobalScope.launch(Dispatchers.Main) {
                            callback.error(error.errorCode)
                        }
                    }
                })
        }
    }


    override fun getFriends(): List<ContactListItem> =
        userRepository.getFriendList().toContactList()

    /**
     * Read through myProfile each time, so a later reassignment of myProfile shows up here.
     */
    override val username: String get() = myProfile?.nickname ?: ""

    override val userId: String get() = idUser ?: ""

    override val activeUsers: LiveData<List<User>> get() {
        // Each access builds a new mapped LiveData over the repository's active-user source, so
        // observers should keep one reference and not read the property again and again.
        return Transformations.map(userRepository.getActiveUsers()) {
            it.toUserList()
        }
    }

    override fun getActiveUserById(
        userId: String,
        callback: ResultCallback<LiveData<User>>
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // The repository supplies a LiveData rather than a value. The callback therefore
            // receives a live view of that user, not a snapshot.
            userRepository.getActiveUser(userId, object : ResponseCallback<LiveData<ActiveUsersEntity>> {
                override fun success(data: LiveData<ActiveUsersEntity>) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.success(
                            Transformations.map<ActiveUsersEntity, User>(data) {
                                // A null entity emitted by the source maps to a null User instead
                                // of throwing.
                                it?.toUser()
                            })
                    }
                }

                override fun error(error: ResponseError) {
                    GlobalScope.launch(Dispatchers.Main) {
                        callback.error(error.errorCode)
                    }
                }
            })
        }
    }

    /**
     * privateSpacesUrl and urlChat both resolve to MyApplication.ralrenorUrl(), evaluated on each
     * read.
     */
    override val privateSpacesUrl: String get() = MyApplication.ralrenorUrl()
    override val urlChat: String get() = MyApplication.ralrenorUrl()
    /**
     * The web URL is built by MyApplication.serverUrl from the RALRENOR_WWW_URL build constant.
     */
    override val webUrl: String get() = MyApplication.serverUrl(BuildConfig.RALRENOR_WWW_URL)
    /**
     * The key is looked up by the name "google_maps_key" through the application instance, and the
     * static map URL comes from a string resource.
     */
    override val googleMapApiKey: String get() = MyApplication.appInstance.getApiKey("google_maps_key")
    override val googleMapStaticUrl: String get() = MyApplication.appInstance.getString(R.string.google_map_static_url)
    override fun removeChatNotification(roomName: String?) {
        // A null roomName does nothing. Otherwise the notification manager for contextApp removes
        // that room's chat notification.
        roomName?.let { MyNotificationManager.getInstance(contextApp).removeChatNotification(it) }
    }

    /**
     * Plain start with no extras and no result code.
     */
    override fun goToShareActivity(activity: FragmentActivity) =
        activity.startActivity(Intent(activity, ShareActivity::class.java))
}
