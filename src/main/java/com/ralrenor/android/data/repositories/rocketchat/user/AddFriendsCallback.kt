/*
 * Handles the Retrofit result of an add-friends request. On a successful body with a result list,
 * it removes the accepted entries from the stored phone contacts in the background and reports
 * only the rejected entries to the caller. Every other path maps to a ResponseError. A non-success
 * HTTP reply is parsed from its error body as an ErrorResponse when possible.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendResponse
import com.google.gson.JsonParseException
import com.ralrenor.android.chat.domain.model.ErrorResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.AddFriendsResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.parsers.Converter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddFriendsCallback(private val impl: UserRepositoryImpl,private val callback: ResponseCallback<List<AddFriendResponse>>) : Callback<AddFriendsResponse> {
    override fun onFailure(call: Call<AddFriendsResponse>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(call: Call<AddFriendsResponse>, response: Response<AddFriendsResponse>?) {
        if (response != null) {
            if (response.isSuccessful) {

                val body: AddFriendsResponse? = response.body()

                // Both the success flag and a non-null result are required; otherwise control
                // falls through to the default error below.
                if (body?.success == true) {
                    body.result?.let { result ->
                        // Successfully added friends are no longer pending phone contacts
                        GlobalScope.launch(Dispatchers.IO){
                            // This launch runs on the IO dispatcher without being awaited, so the
                            // caller may receive success before the deletion finishes.
                            val users = result.filter { it.success }
                            impl.contactsDao.deletePhoneContactsByEmail(users.map { it.email })
                        }
                        // Example: results A (success) and B (failure) delete A's email and
                        // deliver [B]; an empty list means every entry was added.
                        val usersRejected = result.filter { !it.success }
                        callback.success(usersRejected)
                        return
                    }
                }

                // Reached for a null body, a false or null success flag, or a null result.
                callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))

            } else {
                // When there is no error body, no callback is invoked at all.
                val errorBody = response.errorBody() ?: return

                try {
                    val errorResponse = Converter.parseObject(errorBody.string(), ErrorResponse::class.java)
                    callback.error(ResponseError(errorResponse))

                } catch (ex: JsonParseException) {
                    // A malformed error body is reported with the parse-error constants in place
                    // of the server's own error.
                    callback.error(ResponseError(errorName = ErrorConstants.ERROR_TYPE.ERROR_PARSE_JSONOBJECT, errorCode = ErrorConstants.ERROR_CODE.ERROR_PARSE_JSONOBJECT))
                }
            }
        }
    }
}
