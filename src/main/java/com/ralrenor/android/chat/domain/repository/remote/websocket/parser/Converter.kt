/*
 * Wraps one shared Gson instance that turns org.json values or JSON strings into typed objects by
 * round-tripping them through their text form.
 */
package com.ralrenor.android.chat.domain.repository.remote.websocket.parser

import com.google.gson.Gson
import org.json.JSONArray
import org.json.JSONObject

class Converter {

    companion object {

        private val GSON = Gson()

        /**
         * Gson fills an array of the given array class, for example Array<Foo>::class.java, and
         * toList then copies it into a List.
         */
        fun <T> parseArray(jsonArray: JSONArray, tClass: Class<Array<T>>): List<T> {
            val objects = GSON.fromJson(jsonArray.toString(), tClass)
            return objects.toList()
        }

        fun <T> parseObject(data: JSONObject, tClass: Class<T>): T {
            return GSON.fromJson(data.toString(), tClass)
        }

        fun <T> parseObject(jsonString: String?, tClass: Class<T>?): T {
            return GSON.fromJson(jsonString, tClass)
        }
    }
}
