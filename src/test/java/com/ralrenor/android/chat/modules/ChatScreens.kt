package com.ralrenor.android.chat.modules

import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.ralrenor.android.host.Phone
import com.ralrenor.android.notifications.StubAccount

/** Signs this user in on the app's login screen, from the app's start, and opens the chats tab. */
fun StubAccount.openChats(): Phone = Phone.launch().tap("btLogin")
    .type("et_email", email).type("et_password", StubAccount.PASSWORD).tap("bt_login")
    .tap("action_chats")

/** A direct chat that this user opens with the other one, with a first message. */
fun StubAccount.writeTo(other: StubAccount, text: String): String {
    val rid = socketCall("createDirectMessage", JsonPrimitive(other.username)).asJsonObject["rid"].asString
    say(rid, text)
    return rid
}

fun StubAccount.say(rid: String, text: String) {
    socketCall("sendMessage", JsonObject().apply { addProperty("rid", rid); addProperty("msg", text) })
}

/** The room's latest messages on the server, as this user reads them, newest first. */
fun StubAccount.history(rid: String): List<JsonObject> =
    socketCall("loadHistory", JsonPrimitive(rid), JsonNull.INSTANCE, JsonPrimitive(20), JsonNull.INSTANCE)
        .asJsonObject.getAsJsonArray("messages").map { it.asJsonObject }
