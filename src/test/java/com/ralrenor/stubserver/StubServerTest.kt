package com.ralrenor.stubserver

import android.os.Looper
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiClient
import com.ralrenor.android.chat.domain.repository.remote.api.RocketChatApiService
import com.ralrenor.android.chat.domain.repository.remote.api.request.LoginRequest
import com.ralrenor.android.chat.domain.repository.remote.api.request.RegisterRequest
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager
import com.ralrenor.android.chat.domain.repository.remote.websocket.callback.ResponseSocketCallback
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.AuthSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.MessagesSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.QuickAnswersSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.calls.SubscriptionsSocketCall
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.MessageResponse
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.SocketError
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * The chat server stand-in, through the app's own clients: its Retrofit service and its DDP
 * socket (SocketManager and the *SocketCall classes).
 */
@RunWith(RobolectricTestRunner::class)
class StubServerTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StubServer.shared()
        }
    }

    @Test
    fun aRegisteredUserLogsInAndAWrongPasswordIsRefused() {
        val email = "ana.${System.nanoTime()}@mail.example"
        val user = account(email, "Secret123")
        assertEquals(email, user.email)

        val wrong = api().login(LoginRequest(email, "Wrong123")).execute()
        assertEquals(401, wrong.code())
        // The app tells an unknown address apart by this text; a wrong password must not carry it.
        assertFalse(wrong.errorBody()!!.string().contains("Email not registered"))

        val resumed = api().login(LoginRequest(user.authToken!!)).execute().body()!!
        assertEquals(user.userIdLogin, resumed.user!!.userIdLogin)
    }

    @Test
    fun aMessageSentByOneUserReachesTheOthersSubscription() {
        val ana = account("ana.${System.nanoTime()}@mail.example", "Secret123")
        val bo = account("bo.${System.nanoTime()}@mail.example", "Secret456")

        // Bo, through the app's socket: log in, open the direct room with Ana, listen to it.
        val socket = SocketManager.getInstance()
        // The socket marks itself CONNECTING on the main looper, and its handshake goes out only
        // once that is done: the looper is made ready before connecting and run at once after.
        val mainLooper = shadowOf(Looper.getMainLooper())
        socket.connect(null)
        val end = System.currentTimeMillis() + 10000
        while (socket.status.value != SocketManager.State.CONNECTED && System.currentTimeMillis() < end) {
            mainLooper.idle()
            Thread.sleep(20)
        }
        assertEquals(SocketManager.State.CONNECTED, socket.status.value)
        val login = CompletableFuture<String?>()
        AuthSocketCall.login(bo.authToken, answer(login) { it.id })
        assertEquals(bo.userIdLogin, login.get(10, TimeUnit.SECONDS))
        val room = CompletableFuture<String>()
        MessagesSocketCall.createDirect(null, ana.nickname, answer(room) { it })
        val rid = room.get(10, TimeUnit.SECONDS)
        val received = CompletableFuture<MessageResponse>()
        SubscriptionsSocketCall.subscribeRoomMessages(rid, false, answer(received) { it.fields!!.args!![0] })
        // The server answers a connection's messages in order: once this is answered, the
        // subscription above is in place.
        val roundTrip = CompletableFuture<Int>()
        QuickAnswersSocketCall.getQuickAnswersList(answer(roundTrip) { it.size })
        roundTrip.get(10, TimeUnit.SECONDS)

        // Ana, through the app's REST service: a file with a text goes to that room.
        val file = MultipartBody.Part.createFormData("file", "note.txt", "notes".toRequestBody("text/plain".toMediaType()))
        val sent = runBlocking { api(ana.authToken).sendChatFile(rid, file, "hello Bo".toRequestBody()) }
        assertTrue(sent.isSuccessful)

        val message = received.get(10, TimeUnit.SECONDS)
        assertEquals("hello Bo", message.message)
        assertEquals(ana.userIdLogin, message.sender!!.id)
        assertEquals("note.txt", message.file!!.name)
        socket.disconnect()
    }

    private fun api(token: String? = null): RocketChatApiService {
        val client = OkHttpClient.Builder().apply {
            if (token != null) addInterceptor { it.proceed(it.request().newBuilder().header("X-Auth-Token", token).build()) }
        }.build()
        return RocketChatApiClient.getInstance().create(StubServer.shared().origin(), client)
    }

    /** An account made by the app's sign-up call, then logged in. */
    private fun account(email: String, password: String): MyProfileResponse {
        val request = RegisterRequest().apply {
            this.email = email
            this.password = password
            this.profile = "MEDIC"
            this.country = 1
            isAgreementTerms = true
        }
        assertTrue(api().register(request).execute().body()!!.isSuccess)
        return api().login(LoginRequest(email, password)).execute().body()!!.user!!
    }

    private fun <T, R> answer(future: CompletableFuture<R>, value: (T) -> R) = object : ResponseSocketCallback<T> {
        override fun success(data: T) {
            future.complete(value(data))
        }

        override fun error(error: String) {
            future.completeExceptionally(AssertionError(error))
        }

        override fun socketError(error: SocketError) {
            future.completeExceptionally(AssertionError(error.reason))
        }
    }
}
