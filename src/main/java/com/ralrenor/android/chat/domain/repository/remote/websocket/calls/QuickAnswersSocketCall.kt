/*
 * Sends the quick-answer remote methods for creating, editing and listing saved replies. Create
 * and edit put their fields into a JSONObject and share parseQuickAnswersResponse, which reports a
 * Boolean to the caller. Listing sends the command with no arguments, and its result is parsed
 * into a list of QuickAnswersResponse.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.calls

import com.ralrenor.android.chat.domain.repository.remote.api.response.QuickAnswersResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.parser.SocketResponseParser
import org.json.JSONException
import org.json.JSONObject

class QuickAnswersSocketCall : BaseSocketCall() {

    companion object {

        // Cmds
        private const val METHOD_QUICK_ANSWERS_CREATE = "createQuickAnswer"
        private const val METHOD_QUICK_ANSWERS_DELETE = "deleteQuickAnswer"
        private const val METHOD_QUICK_ANSWERS_EDIT = "editQuickAnswer"
        private const val METHOD_QUICK_ANSWERS_GET = "getQuickAnswers"

        // Calls
        @Throws(JSONException::class)
        fun createQuickAnswer(quickAnswerText: String?, socketResponse: ResponseSocketCallback<Boolean>?) {
            val params = JSONObject()
            // The text goes under the key quickAnswer; a null text leaves the key out, because
            // org.json's put removes the mapping when given null.
            params.put("quickAnswer", quickAnswerText)
            val remoteMethodObject =
                getRemoteMethodObject(METHOD_QUICK_ANSWERS_CREATE, params)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseQuickAnswersResponse(it, socketResponse)
            }
        }

        @Throws(JSONException::class)
        fun editQuickAnswer(quickAnswerId: String?, quickAnswerText: String?, socketResponse: ResponseSocketCallback<Boolean>?) {
            val params = JSONObject()
            // The id string is parsed into an Int for the index key, so "2" becomes 2. A
            // non-numeric id throws NumberFormatException before anything is sent, and a null id
            // leaves index out of the object.
            params.put("index", quickAnswerId?.toInt())
            params.put("quickAnswer", quickAnswerText)
            val remoteMethodObject = getRemoteMethodObject(
                METHOD_QUICK_ANSWERS_EDIT,
                params
            )
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseQuickAnswersResponse(it, socketResponse)
            }
        }

        @Throws(JSONException::class)
        fun getQuickAnswersList(socketResponse: ResponseSocketCallback<ArrayList<QuickAnswersResponse>>?) {
            // The list request carries only the command name, with no parameters.
            val remoteMethodObject =
                getRemoteMethodObject(METHOD_QUICK_ANSWERS_GET)
            SocketManager.instance.send(remoteMethodObject) {
                SocketResponseParser.parseGetQuickAnswers(it, socketResponse)
            }
        }
    }
}
