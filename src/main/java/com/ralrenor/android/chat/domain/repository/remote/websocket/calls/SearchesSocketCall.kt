/*
 * Sends a one-off multiSearch remote call through the shared socket manager, wrapping the search
 * text with the base call's helper, and hands the reply to the parser, which reports a Boolean to
 * the caller's callback.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import org.json.JSONException
import org.json.JSONObject

class SearchesSocketCall : BaseSocketCall() {
    companion object {
        private const val METHOD_MULTISEARCH = "multiSearch"

        @Throws(JSONException::class)
        fun multisearch(search : String?, socketCallback: ResponseSocketCallback<Boolean>?) {
            val `object` = JSONObject()
            // A null search leaves the searchText key out, because org.json removes a mapping
            // whose value is null.
            `object`.put("searchText", search)
            val remoteMethodObject = BaseSocketCall.getRemoteMethodObject(METHOD_MULTISEARCH, `object`)
            SocketManager.getInstance().send(remoteMethodObject) { response ->
                SocketResponseParser.parseMultiSearch(response, socketCallback)
            }
        }
    }
}
