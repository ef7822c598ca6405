/*
 * Static entry point of the chat library. init stores the host's ChatProvider, initializes
 * SharedPreferencesPrivateSpaces with the provider's context and builds the ChatComponent. Before
 * init, provider is null and reading chatComponent throws. ChatProvider is what the host
 * implements: configuration and session values, contact operations that report back through
 * ResultCallback, and navigation to the host's screens.
 */
package com.ralrenor.android.chat.di

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

import com.ralrenor.android.chat.domain.model.ChatRoomListItem
import com.ralrenor.android.chat.domain.model.CheckBlockedContact
import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.chat.domain.model.ContactListItem
import com.ralrenor.android.chat.domain.model.ContactProfile
import com.ralrenor.android.chat.domain.model.ResultCallback
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces

import com.joypixels.tools.Client

import java.util.ArrayList

import okhttp3.OkHttpClient

class ManagerChat {
    companion object {
        var provider: ChatProvider? = null

        lateinit var chatComponent: ChatComponent

        /**
         * JvmStatic lets Java callers write ManagerChat.init(provider).
         */
        @JvmStatic
        fun init(provider: ChatProvider) {
            // Stored before the preferences and component are set up, so both can already read it.
            this.provider = provider
            SharedPreferencesPrivateSpaces.init(provider.context)
            // The builder is given no module instances before build.
            chatComponent = DaggerChatComponent.builder()
                .build()
            Log.v("CHAT", "Init Chat Manager")
        }
    }

    /**
     * Contract the host app implements to give the chat library its settings, the current session
     * and access to the host's own screens and contact services.
     */
    interface ChatProvider {

        val context: Context

        val urlChat: String

        val clientEmoji : Client

        val privateSpacesUrl: String

        val googleMapApiKey: String

        val googleMapStaticUrl: String

        val webUrl : String

        val okHttpClient: OkHttpClient

        val token: String

        val deviceId: String

        val userId: String

        val username: String

        val keyDataBase: String

        /**
         * Observable list that pushes changes to the active users.
         */
        val activeUsers: LiveData<List<User>>

        /**
         * Blocking and unblocking report their Boolean result through the callback rather than by
         * return value.
         */
        fun blockContact(username : String, callback: ResultCallback<Boolean>)

        fun unblockContact(username : String, callback: ResultCallback<Boolean>)

        fun checkBlockedContacts(username: String, callback: ResultCallback<CheckBlockedContact>)

        fun changePendingInvitationResponse(contact: Contact, isAccepted: Boolean, callback: ResultCallback<Boolean>)

        /**
         * Both username and userId may be null.
         */
        fun getContactProfile(username: String?, userId: String?, callback: ResultCallback<ContactProfile>)

        fun inviteUser(contact: Contact, callback: ResultCallback<Boolean>)

        fun goToChatActivity(activity: Activity, contactListItem: ContactListItem)

        fun goToNewChatActivity(activity: FragmentActivity)

        fun goToShareActivity(activity: FragmentActivity)

        /**
         * Members are passed as an ArrayList.
         */
        fun goToAddMembers(activity: Activity, members: ArrayList<ContactListItem>,groupId: String)

        fun goToShowGroupParticipantsActivity(activity: Activity, roomId: String, roomName:String, members:ArrayList<ContactListItem>, roomAdminIds: ArrayList<String>)

        fun goToContactProfile(activity: AppCompatActivity, userId: String)

        /**
         * pos may be null.
         */
        fun goToMainActivity(activity: Activity, pos: Int?)

        fun updateCurrentUserStatus(status: String)

        fun getJsonRequest(messageId: String): String

        fun getRequestFromRoom(roomId: String): String

        fun getFriends(): List<ContactListItem>

        /**
         * Observable list of blocked entries, separate from loadBlockContacts, which takes no
         * callback and returns nothing.
         */
        fun getBlockedContacts(): LiveData<List<String>>

        fun loadBlockContacts()

        /**
         * The user is delivered through the callback as LiveData that can keep updating.
         */
        fun getActiveUserById(userId: String, callback: ResultCallback<LiveData<User>>)

        val isNeedToUseNewEndpoints: Boolean

        fun removeChatNotification(roomName: String?)

        fun showChatImage(activity: FragmentActivity, chatRoomListItem: ChatRoomListItem)
    }

}
