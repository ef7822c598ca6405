/*
 * Exercises the chat repositories end to end against the shared StubServer. Each test signs up
 * fresh users through the REST API, logs this device's socket in and opens a direct room. It then
 * drives MessagesRepository or RoomsRepository and reads the results back from the chat database.
 * Work lands asynchronously, so each check goes through waitFor, which idles Robolectric's main
 * looper and polls until a value appears or ten seconds pass. OtherDevice plays the second user
 * over its own raw DDP websocket. The @After hook disconnects the SocketManager singleton, so no
 * test inherits a live socket.
 */
package com.ralrenor.android.chat.domain.repository

import android.os.Looper
import androidx.room.paging.LimitOffsetDataSource
import com.google.gson.Gson
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.di.ManagerChat
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.UploadFileRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.RoomResponse
import com.ralrenor.android.chat.domain.repository.remote.api.safecall.ResultChatApi
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.AuthSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.LoginResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import com.ralrenor.android.chat.domain.repository.room.ChatDatabase
import com.ralrenor.android.chat.domain.repository.room.entity.MessageEntity
import com.ralrenor.android.chat.domain.repository.room.parser.toRoomEntity
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.stubserver.StubServer
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The chat's data side against the stand-in chat server: the app's own provider (set by
 * MyApplication), REST client, DDP socket and chat database.
 */
@RunWith(RobolectricTestRunner::class)
class ChatRepositoriesTest {

    /**
     * Runs once before the class's tests, so the server is up before the first account is
     * registered.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            StubServer.shared()
        }
    }

    /**
     * Both are read again on every access. provider throws a NullPointerException if
     * ManagerChat.provider is unset, and the database is fetched with the provider's context and
     * key each time.
     */
    private val provider get() = ManagerChat.provider!!
    private val database get() = ChatDatabase.getChatDatabase(provider.context, provider.keyDataBase)

    @After
    fun disconnect() {
        // The socket manager is one instance shared by all tests. It is closed here and the main
        // looper drained, so its queued callbacks run before the next test connects.
        SocketManager.getInstance().disconnect()
        idle()
    }

    @Test
    fun aTextMessageIsStoredReachesTheServerAndComesBackOnTheRoomSubscription() {
        val me = signIn()
        val other = account()
        val messages = MessagesRepository(provider.urlChat, provider.okHttpClient, database.messageDao)
        val roomId = directRoom(messages, other)
        // The subscription comes before anything is sent, which lets the reply from OtherDevice
        // below reach the database. Without it the second wait would time out.
        messages.subscribeRoomMessageChanges(roomId)

        messages.sendMessage(other.username, roomId, "Hello there", false, object : OnCreateRoomCallback {})

        // The stored row is the server's copy: the unsent one carried the other user's name.
        val sent = waitFor { roomMessages(roomId).firstOrNull { it.message == "Hello there" && it.senderUsername == me.username } }
        assertEquals(me.userId, sent.senderId)
        // The other user's answer reaches this device only through the room's subscription.
        OtherDevice(other).use { it.method("sendMessage", JSONObject().put("rid", roomId).put("msg", "Hi!")) }
        // Matching on the sender id as well as the text keeps the check from passing on this
        // device's own rows.
        waitFor { roomMessages(roomId).firstOrNull { it.message == "Hi!" && it.senderId == other.userId } }
    }

    @Test
    fun historyLoadsIntoTheDatabasePageByPage() {
        signIn()
        val other = account()
        val messages = MessagesRepository(provider.urlChat, provider.okHttpClient, database.messageDao)
        val roomId = directRoom(messages, other)
        OtherDevice(other).use { device ->
            repeat(MessagesRepository.MESSAGES_PER_PAGE + 5) {
                device.method("sendMessage", JSONObject().put("rid", roomId).put("msg", "message $it"))
            }
        }

        // The first call, with zero for both numbers, is expected to store exactly one page of the
        // newest messages. Waiting for that exact size keeps the second page from being counted
        // early.
        messages.getChatHistory(roomId, 0, 0, true, {}, null)
        val firstPage = waitFor { roomMessages(roomId).takeIf { it.size == MessagesRepository.MESSAGES_PER_PAGE } }
        // Rows are newest first, so the top row is the last message sent, numbered
        // MESSAGES_PER_PAGE + 4.
        assertEquals("message 44", firstPage.first().message)

        // The page's last row is its oldest, and its timestamp is the point from which older
        // history is requested.
        val oldest = firstPage.last().dateTimestamp.toLong()
        messages.getChatHistory(roomId, oldest, 0, false, {}, null)
        val all = waitFor { roomMessages(roomId).takeIf { it.size == MessagesRepository.MESSAGES_PER_PAGE + 5 } }
        // Once both pages are stored, the first message sent sorts last.
        assertEquals("message 0", all.last().message)
    }

    @Test
    fun aFailedFileUploadIsMarkedFailedAndRetried() {
        val me = signIn()
        val other = account()
        // The session's headers as the app sends them, without the app's re-login on a refusal
        // (the session's part, not the repository's).
        val session = OkHttpClient.Builder().addInterceptor { chain ->
            chain.proceed(chain.request().newBuilder()
                .header("X-Auth-Token", provider.token).header("X-User-Id", provider.userId).build())
        }.build()
        val messages = MessagesRepository(provider.urlChat, session, database.messageDao)
        val roomId = directRoom(messages, other)
        // nanoTime gives the file a fresh name, and the final check expects exactly this name in
        // the room's file list.
        val photo = File(provider.context.cacheDir, "photo${System.nanoTime()}.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The session the upload goes out with has expired on the server.
        SharedPreferencesManager.updateToken("expired")
        val upload = UploadFileRequest(roomId).apply {
            data = photo
            mimetype = "image/png"
            description = "An x-ray"
        }

        messages.sendMessageFile(other.username, upload, object : OnCreateRoomCallback {})

        // Waits until the stored row's first attachment is marked ERROR. The row itself stays, and
        // its message status is checked next.
        val failed = waitFor {
            runBlocking(Dispatchers.IO) { database.messageDao.getById(upload.message!!) }
                ?.takeIf { it.attachment?.get(0)?.fileStatus == MessageEntity.File.ERROR }
        }
        assertEquals(MessageEntity.UNSENT, failed.messageStatus)

        // Signed in again, the pending message goes out as the app resends unsent ones.
        SharedPreferencesManager.updateToken(me.authToken)
        // The list is filtered to this upload's id, so no other unsent row in the database is
        // resent.
        runBlocking(Dispatchers.IO) {
            database.messageDao.getMessagesUnsent().filter { it.id == upload.message }.forEach { messages.sendChatMsg(it) }
        }
        // waitFor stops only on a non-null value, so true is returned once getById finds no row,
        // meaning the send went through.
        waitFor { runBlocking(Dispatchers.IO) { database.messageDao.getById(upload.message!!) }.let { if (it == null) true else null } }
        val files = runBlocking(Dispatchers.IO) { messages.getUserFiles(roomId) }
        assertTrue(files is ResultChatApi.Success)
        // Exactly one file is listed, so the refused first attempt must not have stored a copy on
        // the server.
        assertEquals(listOf(photo.name), (files as ResultChatApi.Success).data.files!!.map { it.name })
    }

    @Test
    fun aFileUploadAfterANetworkFailureStillGoesOut() {
        signIn()
        val other = account()
        // The connection drops during the first upload to this room only.
        val drops = AtomicInteger(1)
        // The interceptor reads roomId at each request, so it matches this room once directRoom
        // below assigns the id.
        var roomId = ""
        val session = provider.okHttpClient.newBuilder().addInterceptor { chain ->
            if (chain.request().url.encodedPath.endsWith("rooms.upload/$roomId") && drops.getAndDecrement() > 0)
                throw IOException("connection lost")
            chain.proceed(chain.request())
        }.build()
        val messages = MessagesRepository(provider.urlChat, session, database.messageDao)
        roomId = directRoom(messages, other)
        // Each call writes a fresh three-byte file under the given name, sends it and returns the
        // request, so its message id can be looked up.
        val upload = { name: String ->
            UploadFileRequest(roomId).apply {
                data = File(provider.context.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
                mimetype = "image/png"
            }.also { messages.sendMessageFile(other.username, it, object : OnCreateRoomCallback {}) }
        }

        val first = upload("first${System.nanoTime()}.png")
        // The lost connection marks the upload failed, as an error reply does.
        waitFor {
            runBlocking(Dispatchers.IO) { database.messageDao.getById(first.message!!) }
                ?.takeIf { it.attachment?.get(0)?.fileStatus == MessageEntity.File.ERROR }
        }
        // The second file is sent only after the first is marked failed, so the test shows a
        // failed upload does not block later ones.
        val second = upload("second${System.nanoTime()}.png")

        // Sent, the local row of the second file is removed.
        waitFor { runBlocking(Dispatchers.IO) { database.messageDao.getById(second.message!!) }.let { if (it == null) true else null } }
    }

    @Test
    fun theRoomListSyncsRoomsWithTheirSubscriptions() {
        signIn()
        val other = account()
        val roomId = directRoom(MessagesRepository(provider.urlChat, provider.okHttpClient, database.messageDao), other)
        val rooms = RoomsRepository(provider.urlChat, provider.okHttpClient, database.roomDao)

        val result = runBlocking(Dispatchers.IO) { rooms.syncRoomsWithSubscriptions("") }

        // The sync reports Success(true), and only then is the room looked up locally.
        assertEquals(ResultChatApi.Success(true), result)
        val room = runBlocking(Dispatchers.IO) { rooms.getRoom(roomId) }
        assertNotNull(room)
        // A direct room is stored under the other user's username.
        assertEquals(other.username, room!!.roomName)
        // The room comes back with its subscription attached, so the two sides of the sync were
        // joined.
        assertNotNull(room.subscription)
    }

    @Test
    fun roomsParsedSideBySideKeepTheirTimes() {
        // as the sync parses rooms and subscriptions at once
        val room = Gson().fromJson("""{"_id":"r1","t":"d","_updatedAt":"2026-01-02T03:04:05.678Z","name":"a","fname":"A"}""",
            RoomResponse::class.java)
        // Two threads parse the same room 2000 times each. runCatching turns any exception into a
        // set element, so the set holds one value only if every parse on either thread gave the
        // same time.
        val threads = Executors.newFixedThreadPool(2)
        val times = (1..2).map { threads.submit<Set<Any>> {
            (1..2000).map { runCatching { room.toRoomEntity().updateAt }.getOrElse { e -> e } }.toSet()
        } }.flatMap { it.get() }.toSet()
        threads.shutdown()
        assertEquals(setOf<Any>(1767323045678L), times)
    }

    @Test
    fun aRejectedSessionTokenIsReportedAsAnInvalidSession() {
        // This test connects without signing in, so the only login attempt is the one with the
        // rejected token.
        connect()
        val reply = LinkedBlockingQueue<Any>()

        AuthSocketCall.login("expired", object : ResponseSocketCallback<LoginResponse> {
            override fun success(data: LoginResponse) {
                reply.add(data)
            }

            override fun error(error: String) {
                reply.add(error)
            }

            // The rejection arrives through socketError, and only its error code is queued for the
            // check.
            override fun socketError(error: SocketError) {
                reply.add(error.error)
            }
        })

        assertEquals(SocketError.Error.INVALID_SESSION, waitFor { reply.poll() })
    }

    /** A user of the chat server (this device's or someone else's). */
    private class Account(val userId: String, val username: String, val authToken: String)

    /** Signs a new user up and in through the chat server's REST API. */
    private fun account(): Account {
        val api = RocketChatApiClient.getInstance().create(MyApplication.ralrenorUrl(), OkHttpClient())
        /**
         * nanoTime keeps each email unique, so sign-ups within a run never collide on the server.
         */
        val email = "chat${System.nanoTime()}@clinic.example"
        api.register(RegisterRequest().apply {
            this.email = email
            password = "Secret-123"
            isAgreementTerms = true
        }).execute()
        /**
         * The login reply supplies the user id, the nickname and the token. The nickname is used
         * as the username for rooms and messages.
         */
        val user = api.login(LoginRequest(email, "Secret-123")).execute().body()!!.user!!
        return Account(user.userId, user.nickname!!, user.authToken!!)
    }

    /** A new user signed in on this device: the session the app keeps, and its socket logged in. */
    private fun signIn(): Account {
        val me = account()
        // The token and user id go into the app's session before connecting, and the socket then
        // logs in with provider.token.
        SharedPreferencesManager.updateToken(me.authToken)
        MyApplication.appInstance.setMyUserId(me.userId)
        connect()
        val login = LinkedBlockingQueue<Any>()
        AuthSocketCall.login(provider.token, object : ResponseSocketCallback<LoginResponse> {
            override fun success(data: LoginResponse) {
                login.add(data)
            }

            override fun error(error: String) {
                login.add(error)
            }
        })
        // A string in the queue means error was called, so only a LoginResponse passes.
        assertTrue(waitFor { login.poll() } is LoginResponse)
        return me
    }

    private fun connect() {
        SocketManager.getInstance().connect(null)
        // Polling continues until the socket manager's status is CONNECTED; any other state keeps
        // waitFor looping.
        waitFor { SocketManager.getInstance().status.value?.takeIf { it == SocketManager.State.CONNECTED } }
    }

    private fun directRoom(messages: MessagesRepository, other: Account): String {
        val room = LinkedBlockingQueue<String>()
        // Failures are queued as text starting with "error", so both outcomes end the wait and the
        // assertion shows the failure text.
        messages.createDirectChat(null, other.username, { room.add(it) }, { room.add("error: $it") })
        return waitFor { room.poll() }.also { assertTrue(it, !it.startsWith("error")) }
    }

    /** The room's stored messages, newest first, as the chat screen pages them. */
    private fun roomMessages(roomId: String): List<MessageEntity> = runBlocking(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        (database.messageDao.getMessagesLiveData(roomId).create() as LimitOffsetDataSource<MessageEntity>)
            .loadRange(0, 1000)
            .filter { it.messageType != 9 }
    }

    /**
     * Runs every task queued on Robolectric's paused main looper, where LiveData and other
     * main-thread callbacks are delivered.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T> waitFor(value: () -> T?): T {
        // Polls every 20 ms for up to ten seconds, idling the main looper before each check. A
        // null result keeps it polling. On timeout the socket status goes into the failure
        // message, which separates a dropped connection from slow data.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            idle()
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out; socket " + SocketManager.getInstance().status.value)
    }

    /** The other user's own connection to the chat server, speaking DDP as any client would. */
    private class OtherDevice(account: Account) : WebSocketListener(), AutoCloseable {
        /**
         * Only DDP result frames are kept, in arrival order.
         */
        private val replies = LinkedBlockingQueue<JSONObject>()
        /**
         * The server URL's http scheme becomes ws, or https becomes wss, with /websocket appended.
         */
        private val socket: WebSocket = OkHttpClient().newWebSocket(
            Request.Builder().url(MyApplication.ralrenorUrl().replaceFirst("http", "ws") + "/websocket").build(), this)

        init {
            // The DDP connect frame must go first. Login then resumes the account's session with
            // its auth token through the same method call as any other request.
            socket.send("""{"msg":"connect","version":"1","support":["1"]}""")
            method("login", JSONObject().put("resume", account.authToken))
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            JSONObject(text).takeIf { it.optString("msg") == "result" }?.let { replies.add(it) }
        }

        fun method(name: String, param: JSONObject): JSONObject {
            // nanoTime makes each call id unique, but replies are not matched by id. The next
            // queued result is taken as this call's, so calls must not overlap.
            socket.send(JSONObject().put("msg", "method").put("method", name).put("id", "$name${System.nanoTime()}")
                .put("params", JSONArray().put(param)).toString())
            // Waits up to ten seconds. A missing reply, or one with an error field, fails the
            // assertion.
            val reply = replies.poll(10, TimeUnit.SECONDS)
            assertTrue(reply.toString(), reply != null && !reply.has("error"))
            return reply
        }

        override fun close() {
            // Close code 1000 is a normal websocket closure.
            socket.close(1000, null)
        }
    }
}
