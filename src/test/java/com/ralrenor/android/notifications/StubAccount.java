package com.ralrenor.android.notifications;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.services.NotificationListenerService;
import com.ralrenor.stubserver.StubServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A user of the stand-in server, signed up through its API as any other client of the backends
 * would (the tests' other people); its tokens let a test act as it.
 */
public final class StubAccount {

    public static final String PASSWORD = "Secret-123";
    private static final OkHttpClient HTTP = new OkHttpClient();

    public final String email;
    public final String userId;
    public final String username;
    public final String authToken;
    public final String accessToken;

    private StubAccount(JsonObject user) {
        email = user.get("email").getAsString();
        userId = user.get("userId").getAsString();
        username = user.get("nickname").getAsString();
        authToken = user.get("authToken").getAsString();
        accessToken = user.get("accessToken").getAsString();
    }

    /** Signs up a new user (a fresh email) with this name, through the server's API. */
    public static StubAccount signUp(String firstName, String lastName) {
        String email = "u" + UUID.randomUUID().toString().substring(0, 8) + "@clinic.example";
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", PASSWORD);
        body.addProperty("agreementTerms", true);
        body.addProperty("country", 1);
        call("POST", "/api/v1/medsblaRegister", null, body);
        JsonObject login = new JsonObject();
        login.addProperty("email", email);
        login.addProperty("password", PASSWORD);
        StubAccount account = new StubAccount(call("POST", "/api/v1/users.ralrenorLogin", null, login).getAsJsonObject().getAsJsonObject("user"));
        JsonObject name = new JsonObject();
        name.addProperty("firstname", firstName);
        name.addProperty("lastname", lastName);
        account.call("POST", "/api/v1/users.setName", name);
        return account;
    }

    /**
     * Signs the app in as this user through its session manager (as its login screen does) and
     * opens the main screen. A later failure of the login's extra steps (the push token, which
     * needs Google's servers) is left unanswered here, so the session stays.
     */
    public Phone signIn() {
        AtomicReference<Object> outcome = new AtomicReference<>();
        SessionManager.getInstance().login(email, PASSWORD, new SessionManager.CompleteLoginCallback() {
            @Override
            public void successCompleteLogin() {
                outcome.compareAndSet(null, Boolean.TRUE);
            }

            @Override
            public void errorCompleteLogin(DomainError error) {
                outcome.compareAndSet(null, error);
            }
        });
        long end = System.currentTimeMillis() + 20000;
        while (outcome.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // SessionManager keeps one login callback: a relogin that a refused request starts meanwhile
        // (one left by an earlier test, whose session is gone) takes the answer in its place, and the
        // session is this user's all the same.
        boolean ours = outcome.get() == null && userId.equals(MyApplication.appInstance.getMyUserId());
        if (!Boolean.TRUE.equals(outcome.get()) && !ours) {
            throw new AssertionError("login: " + outcome.get() + ", session of " + MyApplication.appInstance.getMyUserId());
        }
        return Phone.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** This user and the other invite each other, which makes them friends on the server. */
    public void befriend(StubAccount other) {
        invite(other);
        other.invite(this);
    }

    /** This user asks the other to connect (a pending request on the server). */
    public void invite(StubAccount other) {
        call("POST", "/api/v1/friends.addFriends", emails(other.email));
    }

    /**
     * A push about this user (shown as name) reaches the app as FCM hands it: ejson, with this user
     * as its sender.
     */
    public void push(String name, String message, JsonObject ejson) {
        JsonObject sender = new JsonObject();
        sender.addProperty("_id", userId);
        sender.addProperty("username", username);
        sender.addProperty("name", name);
        sender.addProperty("email", email);
        ejson.add("sender", sender);
        Robolectric.buildService(NotificationListenerService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm").addData("message", message)
                        .addData("ejson", ejson.toString()).addData("title", name).build());
    }

    private static JsonObject emails(String email) {
        JsonArray list = new JsonArray();
        list.add(email);
        JsonObject body = new JsonObject();
        body.add("emails", list);
        return body;
    }

    /**
     * A method of the chat server's websocket (DDP), called as this user on a socket of its own:
     * the method's result, failing on an error.
     */
    public JsonElement socketCall(String method, JsonElement... params) {
        BlockingQueue<JsonObject> answers = new LinkedBlockingQueue<>();
        WebSocket socket = HTTP.newWebSocket(new Request.Builder().url(StubServer.shared().origin().replace("http", "ws") + "/websocket").build(),
                new WebSocketListener() {
                    @Override
                    public void onMessage(WebSocket webSocket, String text) {
                        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                        if (message.has("msg") && message.get("msg").getAsString().equals("result")) {
                            answers.add(message);
                        }
                    }
                });
        try {
            socket.send("{\"msg\":\"connect\",\"version\":\"1\",\"support\":[\"1\"]}");
            JsonObject resume = new JsonObject();
            resume.addProperty("resume", authToken);
            ddp(socket, answers, "login", resume);
            return ddp(socket, answers, method, params);
        } finally {
            socket.close(1000, null);
        }
    }

    private static JsonElement ddp(WebSocket socket, BlockingQueue<JsonObject> answers, String method, JsonElement... params) {
        JsonObject call = new JsonObject();
        call.addProperty("msg", "method");
        call.addProperty("method", method);
        call.addProperty("id", method);
        JsonArray list = new JsonArray();
        for (JsonElement param : params) {
            list.add(param);
        }
        call.add("params", list);
        socket.send(call.toString());
        try {
            JsonObject answer = answers.poll(10, TimeUnit.SECONDS);
            if (answer == null || answer.has("error")) {
                throw new AssertionError(method + ": " + answer);
            }
            return answer.get("result");
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A request as this user (X-Auth-Token, X-User-Id); the answer's JSON body, failing on an error status. */
    public JsonElement call(String method, String path, JsonObject body) {
        return call(method, path, this, body);
    }

    private static JsonElement call(String method, String path, StubAccount as, JsonObject body) {
        Request.Builder request = new Request.Builder().url(StubServer.shared().origin() + path)
                .method(method, body == null && !method.equals("POST") ? null
                        : RequestBody.create(body == null ? "{}" : body.toString(), MediaType.get("application/json")));
        if (as != null) {
            request.header("X-Auth-Token", as.authToken).header("X-User-Id", as.userId);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            return JsonParser.parseString(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
