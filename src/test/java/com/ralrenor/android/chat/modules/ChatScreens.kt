package com.ralrenor.android.chat.modules

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.ralrenor.android.host.Phone
import com.ralrenor.android.notifications.StubAccount
import com.ralrenor.stubserver.StubServer
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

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

/** The room's latest messages once the server holds [count] of them: the phone sends in the background. */
fun StubAccount.history(rid: String, count: Int, phone: Phone): List<JsonObject> {
    repeat(20) { if (history(rid).size < count) phone.waitFor(500) }
    return history(rid)
}

/** A file this user sends to the room, as any client uploads one. */
fun StubAccount.sendFile(rid: String, name: String, type: String, bytes: ByteArray) {
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", name, bytes.toRequestBody(type.toMediaType())).build()
    val request = Request.Builder().url(StubServer.shared().origin() + "/api/v1/rooms.upload/$rid").post(body)
        .header("X-Auth-Token", authToken).header("X-User-Id", userId).build()
    OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) { it.body!!.string() } }
}

/** A small PNG picture. */
fun png(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
}.toByteArray()

/** The picker's documents (below) are served at content://documents.example/NAME. */
fun documents() {
    Robolectric.setupContentProvider(Documents::class.java, "documents.example")
}

/** The document or photo picker (another app) answers the screen's request with this document. */
fun pick(phone: Phone, document: Uri) {
    val chat = phone.current()
    val request = shadowOf(chat).peekNextStartedActivityForResult()
    assertTrue(request.intent.action, request.intent.action in listOf(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK))
    shadowOf(chat).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(document))
    phone.waitFor(200)
}

/** The picker's documents: files of the app's cache folder, with their path as a media store gives it. */
class Documents : ContentProvider() {
    override fun onCreate() = true

    override fun getType(uri: Uri) = if (uri.path!!.endsWith(".png")) "image/png" else "application/pdf"

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
        file(uri).let { MatrixCursor(arrayOf("_data", "_display_name", "_size")).apply { addRow(arrayOf(it.path, it.name, it.length())) } }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
}
