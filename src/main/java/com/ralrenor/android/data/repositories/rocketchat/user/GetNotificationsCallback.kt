/*
 * Processes the notifications HTTP reply. On a successful body whose flag is true, it writes the
 * notifications to the local table in the background and tells the caller whether any were
 * returned. A null body or false flag gives the default error. A non-success reply is decoded from
 * its error body as an ErrorResponse, falling back to the parse-error constants.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.google.gson.JsonParseException
import com.ralrenor.android.chat.domain.model.ErrorResponse
import com.ralrenor.android.chat.domain.repository.remote.api.response.GetNotificationsResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.parsers.Converter
import com.ralrenor.android.domain.models.parsers.toNotificationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GetNotificationsCallback(private val impl: UserRepositoryImpl,private val callback: ResponseCallback<Boolean>): Callback<GetNotificationsResponse> {
    override fun onFailure(call: Call<GetNotificationsResponse>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

    override fun onResponse(
        call: Call<GetNotificationsResponse>,
        response: Response<GetNotificationsResponse>?
    ) {
        if (response != null) {
            if (response.isSuccessful) {

                val body: GetNotificationsResponse? = response.body()
                // An empty successful body is reported as an error rather than dropped silently.
                if (body == null) {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                    return
                }

                if(body.success == true){
                    // updateList runs on the IO dispatcher without being awaited, so the caller
                    // may act before the table changes.
                    GlobalScope.launch(Dispatchers.IO){ impl.notificationsDao.updateList(body.notifications.toNotificationEntity()) }
                    // The Boolean means that notifications are present, not that the request
                    // succeeded: an empty list yields false even though the call worked.
                    callback.success(body.notifications.isNotEmpty())
                }else callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))

            } else {
                // When there is no error body, no callback is made.
                val errorBody = response.errorBody() ?: return

                try {
                    val errorResponse = Converter.parseObject(errorBody.string(), ErrorResponse::class.java)
                    callback.error(ResponseError(errorResponse))

                } catch (ex: JsonParseException) {
                    callback.error(ResponseError(errorName = ErrorConstants.ERROR_TYPE.ERROR_PARSE_JSONOBJECT, errorCode = ErrorConstants.ERROR_CODE.ERROR_PARSE_JSONOBJECT))
                }
            }
        }
    }

}
