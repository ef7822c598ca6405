/*
 * Tests the session jobs of SessionManager and the login interactor against a shared server:
 * login, resuming a saved session, logout, a wrong password, refused requests and a socket the app
 * closes. Callback results become values through complete and await, which store them in an
 * AtomicReference. waitFor then polls that reference while running the main looper, so work the
 * app posts to the main thread can finish. After each test the socket is disconnected and the
 * looper run. register makes each account through the app's own sign-up.
 */
package com.ralrenor.android.data.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.base.HttpClientFactory;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.login.LoginInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * The session jobs through SessionManager and the login interactor, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    /**
     * The password register gives every account, which login then uses.
     */
    public static final String PASSWORD = "Secret-123";

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void disconnect() {
        // Disconnecting before the next test keeps one test's socket from leaking into another.
        SocketManager.getInstance().disconnect();
        // Runs the main-thread work posted by the disconnect before the test ends.
        idle();
    }

    @Test
    public void logInStoresTheSessionAndConnects() {
        String email = register();

        // complete yields Boolean.TRUE on success, or the DomainError.
        assertEquals(Boolean.TRUE, logIn(email, PASSWORD));

        assertFalse(SharedPreferencesManager.getToken().isEmpty());
        assertTrue(MyApplication.getInstance().getMyUserId() != null);
        // The ternary turns false into null, so waitFor keeps polling until the socket status
        // becomes CONNECTED.
        waitFor(() -> SocketManager.getInstance().getStatus().getValue() == SocketManager.State.CONNECTED ? true : null);
    }

    @Test
    public void aSavedSessionResumes() {
        // Signing up leaves the session saved, as a later start finds it.
        register();
        // The token saved at sign-up; resuming must keep it unchanged.
        String token = SharedPreferencesManager.getToken();

        assertEquals(Boolean.TRUE, complete(callback -> SessionManager.getInstance().resume(callback)));

        assertEquals(token, SharedPreferencesManager.getToken());
        assertTrue(MyApplication.getInstance().getMyUserId() != null);
    }

    @Test
    public void loggingOutForgetsTheSession() {
        logIn(register(), PASSWORD);

        SessionManager.getInstance().cleanUserData(false);

        assertTrue(SharedPreferencesManager.getToken().isEmpty());
        assertNull(MyApplication.getInstance().getMyUserId());
        Object resumed = complete(callback -> SessionManager.getInstance().resume(callback));
        // Without a saved session, resume reports a NOT_LOGGED DomainError; the cast fails if it
        // reported success.
        assertEquals(DomainError.ERROR_TYPE.NOT_LOGGED, ((DomainError) resumed).getType());
    }

    @Test
    public void aWrongPasswordReachesTheCallersError() {
        String email = register();
        // A fresh start: no saved session.
        SessionManager.getInstance().cleanUserData(false);

        // The explicit <Boolean> fixes await's type parameter, which the lambda alone leaves open.
        Object outcome = SessionManagerTest.<Boolean>await(callback -> new LoginInteractorImpl().runTask(email, "Wrong-123", callback));

        assertTrue("login with a wrong password: " + outcome, outcome instanceof DomainError);
        assertNull(MyApplication.getInstance().getMyUserId());
    }

    @Test
    public void requestsRefusedAtOnceEachGetTheirReloginsAnswer() throws InterruptedException {
        register();
        // a session the server no longer knows: each request and its relogin are refused
        SharedPreferencesManager.updateToken("expired-" + UUID.randomUUID());
        String path = "/api/v1/friends.getFriendsList";
        // The server's count of this request so far; the loop below waits for two more.
        int seen = StubServer.shared().seen("GET " + path);
        // two of the app's clients, as two repositories hold them
        CompletableFuture<Integer> first = refused(HttpClientFactory.Companion.makeHttpClient(), path);
        // Each client is built separately, as two repositories would hold them.
        CompletableFuture<Integer> second = refused(HttpClientFactory.Companion.makeHttpClient(), path);
        // both refused before either relogin runs on the main thread
        while (StubServer.shared().seen("GET " + path) < seen + 2) {
            Thread.sleep(20);
        }
        Thread.sleep(300);

        // waitFor now runs the main looper, letting the relogins run; each request must end with
        // 401.
        assertEquals(Integer.valueOf(401), waitFor(() -> first.getNow(null)));
        assertEquals(Integer.valueOf(401), waitFor(() -> second.getNow(null)));
    }

    @Test
    public void aSocketTheAppClosesIsNotOpenedAgain() throws InterruptedException {
        logIn(register(), PASSWORD);
        waitFor(() -> SocketManager.getInstance().getStatus().getValue() == SocketManager.State.CONNECTED ? true : null);
        // The number of socket opens the server has seen so far.
        int sockets = StubServer.shared().seen("GET /websocket");

        // the session stays, as when a reconnection closes the socket before it opens the next one
        SocketManager.getInstance().disconnect();
        // About one second of running the main looper, time for any scheduled reconnection to run.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle();
        }

        assertEquals(SocketManager.State.DISCONNECTED, SocketManager.getInstance().getStatus().getValue());
        // The open count is unchanged, so nothing reopened the socket.
        assertEquals(sockets, StubServer.shared().seen("GET /websocket"));
    }

    private static CompletableFuture<Integer> refused(OkHttpClient client, String path) {
        // Runs the call on the common fork-join pool, off the test thread, and completes with the
        // HTTP status code.
        return CompletableFuture.supplyAsync(() -> {
            try (Response response = client.newCall(new Request.Builder().url(MyApplication.ralrenorUrl() + path).build()).execute()) {
                return response.code();
            } catch (IOException e) {
                // Supplier cannot throw IOException, so it is wrapped unchecked and the future
                // completes exceptionally.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** A new account made through the app's sign-up (a country, as the sign-up screens require); its email. */
    public static String register() {
        // "s" plus the first eight characters of a random UUID, giving a new address for each
        // call.
        String email = "s" + UUID.randomUUID().toString().substring(0, 8) + "@clinic.example";
        Accounts.register(email, PASSWORD, UserItem.Role.DOCTOR);
        return email;
    }

    public static Object logIn(String email, String password) {
        return complete(callback -> SessionManager.getInstance().login(email, password, callback));
    }

    /** TRUE on success, else the DomainError. */
    static Object complete(Consumer<SessionManager.CompleteLoginCallback> call) {
        // Filled by whichever callback fires first; null means no answer yet.
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new SessionManager.CompleteLoginCallback() {
            @Override
            public void successCompleteLogin() {
                // Autoboxing stores Boolean.TRUE, which callers compare with assertEquals.
                result.set(true);
            }

            @Override
            public void errorCompleteLogin(DomainError e) {
                result.set(e);
            }
        });
        // Polls until a callback fires, or fails after waitFor's 15 seconds.
        return waitFor(result::get);
    }

    /** What a domain callback got: its data, or the DomainError. */
    public static <T> Object await(Consumer<DomainCallback<T>> call) {
        AtomicReference<Object> result = new AtomicReference<>();
        call.accept(new DomainCallback<T>() {
            @Override
            public void success(T data) {
                // A success with null data leaves the reference null, so waitFor keeps polling
                // until it times out.
                result.set(data);
            }

            @Override
            public void error(DomainError error) {
                result.set(error);
            }
        });
        return waitFor(result::get);
    }

    /** The current value of a LiveData, observed until it has one. */
    public static <T> T valueOf(LiveData<T> data) {
        // An observer keeps the LiveData active, which some LiveData need before they hold a
        // value.
        data.observeForever(value -> { });
        return waitFor(data::getValue);
    }

    public static void idle() {
        // Runs the tasks queued on the main looper, on this thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T> T waitFor(Supplier<T> value) {
        // A 15-second deadline for the whole wait.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            idle();
            // A non-null result ends the wait; null means keep polling.
            T found = value.get();
            if (found != null) {
                return found;
            }
            // Lets other threads, such as network callbacks, run before the next round.
            Thread.yield();
        }
        throw new AssertionError("timed out");
    }
}
