/*
 * Handles a broadcast that answers a pending contact invitation. onReceive reads the accept flag,
 * the Contact and the notification id from the intent extras. It builds a fresh interactor and
 * passes these values to changePendingInvitationResponse. On success the notification with that id
 * is removed. On error the outcome is only logged and the notification stays shown.
 */
package com.ralrenor.android.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import com.ralrenor.android.chat.domain.model.Contact
import com.ralrenor.android.data.managers.MyNotificationManager
import com.ralrenor.android.domain.callbacks.DomainCallback
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractor
import com.ralrenor.android.domain.interactors.contacts.manageContacts.changePendingInvitation.ChangePendingInvitationInteractorImpl
import com.ralrenor.android.presentation.errors.DomainError

class PushNotificationReceiver: BroadcastReceiver() {

    companion object {
        private val TAG = PushNotificationReceiver::class.java.name
        /**
         * Extra key for the Boolean answer; a missing value is read as false and passed on as the
         * invitation state.
         */
        val ACTION_FRIEND_REQUEST = "action_friend_request_accept"
    }
    /**
     * Assigned in onReceive just before changePendingInvitationResponse dereferences it with !!,
     * so that order must be kept.
     */
    private var changePendingInvitationInteractor: ChangePendingInvitationInteractor? = null

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // An intent without extras is ignored entirely.
        if (bundle != null) {
            changePendingInvitationInteractor = ChangePendingInvitationInteractorImpl()
            val acceptFriendRequest = intent.getBooleanExtra(ACTION_FRIEND_REQUEST, false)
            // Throws if the extras exist but hold no "Contact" parcelable.
            val contact: Contact = intent.getParcelableExtra("Contact")!!
            // A missing "NotificationId" becomes 0, and 0 is then the id removed on success.
            changePendingInvitationResponse(acceptFriendRequest, contact, context, intent.getIntExtra("NotificationId", 0))
        }
    }

    private fun changePendingInvitationResponse(invitationState: Boolean,
                                                contact: Contact,
                                                context: Context, notificationId: Int) {
        changePendingInvitationInteractor!!.runTask(contact, invitationState, object : DomainCallback<Boolean> {
            override fun success(data: Boolean) {
                val notificationManager: MyNotificationManager = MyNotificationManager.getInstance(context)
                notificationManager.removeNotificationWithId(notificationId)
                Log.e(TAG, "success")
            }

            override fun error(error: DomainError) {
                Log.e(TAG, "rejected")
            }
        })
    }
}
