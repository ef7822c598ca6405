/*
 * Turns the reply to a feedback submission into a Boolean result. Any non-null body on an HTTP
 * success counts as true, while the error body of an HTTP error is parsed as an ErrorResponse and
 * forwarded.
 */
package com.ralrenor.android.data.repositories.rocketchat.user

import com.google.gson.JsonParseException
import com.ralrenor.android.chat.domain.model.ErrorResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError
import com.ralrenor.android.data.callbacks.ResponseCallback
import com.ralrenor.android.data.errors.ErrorConstants
import com.ralrenor.android.data.parsers.Converter
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class SendFeedbackCallback(private val callback: ResponseCallback<Boolean>) :
    Callback<ResponseBody> {

    override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>?) {
        if (response != null) {
            if (response.isSuccessful) {
                // The body content is never read; only its presence decides success, and a missing
                // body becomes the default error.
                if (response.body() != null) {
                    callback.success(true)
                } else {
                    callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
                }
            } else {
                // string() consumes the error body stream, so it is read exactly once here, before
                // parsing.
                response.errorBody()?.let {
                    try {
                        callback.error(
                            ResponseError(
                                Converter.parseObject(
                                    it.string(),
                                    ErrorResponse::class.java
                                )
                            )
                        )
                    } catch (jpe: JsonParseException) {
                        // A JSON parse failure on the error body is reported with the parse-error
                        // type and code instead of the default error.
                        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.ERROR_PARSE_JSONOBJECT, ErrorConstants.ERROR_CODE.ERROR_PARSE_JSONOBJECT))
                    }
                }
            }
        }
    }

    override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
        callback.error(ResponseError(ErrorConstants.ERROR_TYPE.DEFAULT_ERROR, ErrorConstants.ERROR_CODE.DEFAULT_ERROR))
    }

}
