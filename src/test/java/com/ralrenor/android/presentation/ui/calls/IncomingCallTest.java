package com.ralrenor.android.presentation.ui.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.calls.callintention.CallIntentionActivity;
import com.ralrenor.android.presentation.ui.calls.incomingcall.IncomingCallActivity;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.UUID;

/**
 * A call from a contact reaches the user as a push; the user's answer goes back to the room as the
 * call's JSON message over the chat socket; a caller who hangs up stops the ringing. A call the user
 * makes from the call history rings the contact the same way.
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

    @Test
    public void aCallTheCallerEndsWhileRingingStopsRinging() {
        ringAndTap(null);
    }

    @Test
    public void aVideoCallFromTheCallHistoryRingsTheContactAndHangsUp() {
        StubAccount user = StubAccount.signUp("Ana \"Nan\"", "Lopez");
        StubAccount contact = StubAccount.signUp("Ben", "Ortiz");
        String roomId = contact.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        Phone phone = videoCallFromHistory(user, contact, roomId);
        assertTrue(phone.describe(), phone.current() instanceof OutgoingActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz"));
        assertEquals("new", lastCallStep(contact, roomId));
        assertTrue(lastCall(contact, roomId, 0).get("has_video").getAsBoolean());
        assertEquals("Ana \"Nan\" Lopez", lastCall(contact, roomId, 0).get("display_name").getAsString());

        phone.tap("drop_btn");
        assertEquals("end", lastCallStep(contact, roomId));
        assertFalse(phone.describe(), phone.current() instanceof OutgoingActivity);

        // the ringing screen's timeout (50 s) is over with the call: it sends no second end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        phone.waitFor(500);
        assertEquals("new", callStep(contact, roomId, 1));
    }

    @Test
    public void leavingTheRingingScreenWithBackEndsTheCall() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount contact = StubAccount.signUp("Ben", "Ortiz");
        String roomId = contact.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        Phone phone = videoCallFromHistory(user, contact, roomId);
        assertEquals("new", lastCallStep(contact, roomId));

        phone.back();
        for (int i = 0; i < 20 && !"end".equals(lastCallStep(contact, roomId)); i++) {
            phone.waitFor(100);
        }
        assertEquals("end", lastCallStep(contact, roomId));
        assertFalse(phone.describe(), phone.current() instanceof OutgoingActivity);
    }

    /** The contact has rung the user, who signs in and calls back by video from the call history. */
    private static Phone videoCallFromHistory(StubAccount user, StubAccount contact, String roomId) {
        ring(contact, user, roomId);

        Phone phone = user.signIn().tap("action_chats");
        ((ViewPager) phone.find("viewPager")).setCurrentItem(1);
        phone.waitFor(500);
        ((RecyclerView) phone.find("callsHistoryView")).getChildAt(0).performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof CallIntentionActivity);
        return phone.tap("callIntentionVideoCallButton");
    }

    /** The step ("new", "answer", "end"...) of the last call message in the room, as a member reads it. */
    private static String lastCallStep(StubAccount member, String roomId) {
        return callStep(member, roomId, 0);
    }

    /** The step of the call message this many messages before the room's last one. */
    private static String callStep(StubAccount member, String roomId, int back) {
        return lastCall(member, roomId, back).get("message").getAsString();
    }

    /** The call of the call message this many messages before the room's last one. */
    private static JsonObject lastCall(StubAccount member, String roomId, int back) {
        JsonObject message = member.socketCall("loadHistory", new JsonPrimitive(roomId), JsonNull.INSTANCE, new JsonPrimitive(back + 1))
                .getAsJsonObject().getAsJsonArray("messages").get(back).getAsJsonObject();
        return JsonParser.parseString(message.get("msg").getAsString()).getAsJsonObject().getAsJsonObject("call");
    }

    /** The caller's "new" call message to the callee in their direct room, as the caller's app sends it. */
    private static String ring(StubAccount caller, StubAccount callee, String roomId) {
        String call = "{\"call\":{\"has_video\":false,\"uuid\":\"" + UUID.randomUUID().toString().toUpperCase()
                + "\",\"room_name\":\"" + callee.username + "\",\"room_id\":\"" + roomId
                + "\",\"message\":\"new\",\"display_name\":\"Ben Ortiz\",\"username\":\"" + caller.userId + "\"}}";
        JsonObject message = new JsonObject();
        message.addProperty("rid", roomId);
        message.addProperty("msg", call);
        caller.socketCall("sendMessage", message);
        return call;
    }

    /**
     * The caller rings the user, who taps the button (none: the caller hangs up): the call as the
     * caller's call history then shows it.
     */
    private static String ringAndTap(String button) {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount caller = StubAccount.signUp("Ben", "Ortiz");
        String roomId = caller.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        String call = ring(caller, user, roomId);

        Phone phone = user.signIn();
        push(caller, roomId, call);
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof IncomingCallActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz"));

        if (button == null) {
            // the caller hangs up while the phone rings
            push(caller, roomId, call.replace("\"message\":\"new\"", "\"message\":\"end\""));
            phone.waitFor(1000);
            assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        } else {
            phone.tap(button).waitFor(1000);
        }
        JsonObject history = caller.call("GET", "/api/v1/calls.history", null).getAsJsonObject();
        return history.getAsJsonArray("calls").get(0).getAsJsonObject().get("action").getAsString();
    }

    /** A call message from the caller reaches the user's phone as FCM hands it to the app. */
    private static void push(StubAccount caller, String roomId, String call) {
        JsonObject ejson = new JsonObject();
        ejson.addProperty("rid", roomId);
        ejson.addProperty("type", "d");
        caller.push("Ben Ortiz", call, ejson);
    }
}
