package com.ralrenor.android.presentation.ui.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.calls.incomingcall.IncomingCallActivity;
import com.ralrenor.android.services.NotificationListenerService;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

/**
 * A call from a contact reaches the user as a push; the user's answer goes back to the room as the
 * call's JSON message over the chat socket.
 */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void anAnsweredCallSendsTheAnswerMessage() {
        assertEquals("accepted", ringAndTap("answer_call_btn"));
    }

    @Test
    public void aRejectedCallSendsTheRejectMessage() {
        assertEquals("rejected", ringAndTap("drop_btn"));
    }

    /** The caller rings the user, who taps the button: the call as the caller's call history then shows it. */
    private static String ringAndTap(String button) {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount caller = StubAccount.signUp("Ben", "Ortiz");
        String roomId = caller.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        String call = "{\"call\":{\"has_video\":false,\"uuid\":\"" + UUID.randomUUID().toString().toUpperCase()
                + "\",\"room_name\":\"" + user.username + "\",\"room_id\":\"" + roomId
                + "\",\"message\":\"new\",\"display_name\":\"Ben Ortiz\",\"username\":\"" + caller.userId + "\"}}";
        JsonObject message = new JsonObject();
        message.addProperty("rid", roomId);
        message.addProperty("msg", call);
        caller.socketCall("sendMessage", message);

        Phone phone = user.signIn();
        JsonObject sender = new JsonObject();
        sender.addProperty("_id", caller.userId);
        sender.addProperty("username", caller.username);
        sender.addProperty("name", "Ben Ortiz");
        JsonObject ejson = new JsonObject();
        ejson.addProperty("rid", roomId);
        ejson.addProperty("type", "d");
        ejson.add("sender", sender);
        Robolectric.buildService(NotificationListenerService.class).get().onMessageReceived(
                new RemoteMessage.Builder("app@fcm").addData("message", call).addData("ejson", ejson.toString())
                        .addData("title", "Ben Ortiz").build());
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof IncomingCallActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz"));

        phone.tap(button).waitFor(1000);
        JsonObject history = caller.call("GET", "/api/v1/calls.history", null).getAsJsonObject();
        return history.getAsJsonArray("calls").get(0).getAsJsonObject().get("action").getAsString();
    }
}
