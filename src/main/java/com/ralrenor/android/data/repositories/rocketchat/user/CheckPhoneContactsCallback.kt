/*
 * Receives the websocket answer to a phone-contacts check and converts it to PhoneContactEntity
 * rows. It stores those rows on the IO dispatcher and hands the same list to the caller. Both
 * error paths forward only a message string into ResponseError.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.data.room.entities.PhoneContactEntity
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.CheckPhoneContactResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.domain.models.parsers.toPhoneContactEntityList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CheckPhoneContactsCallback(private val impl: UserRepositoryImpl,private val callback: ResponseCallback<List<PhoneContactEntity>>):
    ResponseSocketCallback<List<CheckPhoneContactResponse>> {
    override fun success(data: List<CheckPhoneContactResponse>) {
        val phoneContacts = data.toPhoneContactEntityList()
        // The store is launched without waiting, so the caller's success can arrive before the
        // rows are written.
        GlobalScope.launch(Dispatchers.IO) {
            impl.contactsDao.updatePhoneContactsList(phoneContacts)
        }
        callback.success(phoneContacts)
    }

    override fun error(error: String) {
        callback.error(
            ResponseError(
                error
            )
        )
    }

    /**
     * Socket-level failures keep only their message when passed on.
     */
    override fun socketError(error: SocketError) {
        callback.error(
            ResponseError(
                error.message
            )
        )
    }

}
