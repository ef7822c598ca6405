/*
 * Converts any object to an org.json JSONObject by serializing it with Gson and parsing the text
 * back.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.parser

import com.google.gson.Gson
import com.ralrenor.android.chat.util.Errors
import org.json.JSONException
import org.json.JSONObject

class JsonParsers {

    companion object {

        fun toJSONObject(any: Any?): JSONObject? {

            val gson = Gson()
            val json = gson.toJson(any)

            // If the JSON text is not an object, such as "null" for a null input or an array,
            // JSONObject throws; the error is logged and null is returned.
            try {
                return JSONObject(json)
            } catch (e: JSONException) {
                Errors.logCrashlytics(e)
                e.printStackTrace()
            }

            return null
        }
    }
}
