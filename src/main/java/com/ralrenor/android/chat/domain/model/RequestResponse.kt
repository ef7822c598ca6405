/*
 * Turns a request's JSON text into string properties in two steps: the constructor parses the text
 * as a JSONObject and throws JSONException if it is invalid, then createResponse must be called to
 * copy values into the properties, which hold empty strings until that call.
 */
package com.ralrenor.android.chat.domain.model

import java.io.Serializable

import org.json.JSONArray
import org.json.JSONObject

class RequestResponse(json: String) : JSONObject(json), Serializable {

    var status: String? = ""
    var id: String? = ""
    var fields: String? = ""
    var requester: String? = ""
    var type: String? = ""
    var formId: String? = ""
    var fieldTitle: String? = ""
    var fieldDescription: String? = ""
    var fieldCustomerName: String? = ""
    var fieldCustomerLastName: String? = ""
    var fieldAge: String? = ""
    var roomId: String? = ""

    fun createResponse() {
        // optString yields an empty string for a missing key, so absent values never become null
        // here.
        status = optString("status")
        id = optString("id")
        type = optString("type")
        formId = optString("formId")
        fields = optString("fields")
        requester = optString("requester")
        roomId = optString("roomId")

        // fields must then be a JSON array of at least five objects whose answers are taken by
        // position, title through age; fewer entries make jsonArray[i] throw JSONException.
        if (!fields.isNullOrEmpty()) {
            val jsonArray = JSONArray(fields)
            fieldTitle = JSONObject(jsonArray[0].toString()).optString("answer")
            fieldDescription = JSONObject(jsonArray[1].toString()).optString("answer")
            fieldCustomerName = JSONObject(jsonArray[2].toString()).optString("answer")
            fieldCustomerLastName = JSONObject(jsonArray[3].toString()).optString("answer")
            fieldAge = JSONObject(jsonArray[4].toString()).optString("answer")
        }
    }
}
