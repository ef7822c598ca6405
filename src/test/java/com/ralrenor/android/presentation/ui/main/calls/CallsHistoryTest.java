/*
 * Checks the calls page of the chats tab. Two callers each send a call message into a direct room
 * with the user, and the calls page must list both names. Typing in the toolbar search filters the
 * list, and clearing the search restores it. ring seeds the server over the socket, and calls
 * reads names from the RecyclerView's laid-out children.
 */
package com.ralrenor.android.presentation.ui.main.calls;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The calls page of the chats tab: the user's calls from the server's history, found by the
 * toolbar's search (a call back from an entry: IncomingCallTest).
 */
@RunWith(RobolectricTestRunner.class)
public class CallsHistoryTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void callsAreListedAndFoundBySearch() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        ring(user, StubAccount.signUp("Ben", "Ortiz"));
        ring(user, StubAccount.signUp("Carla", "Ruiz"));

        Phone phone = user.signIn().tap("action_chats");
        ((TabLayout) phone.find("tabLayout")).getTabAt(1).select();
        phone.waitFor(500);
        assertTrue(phone.describe(), calls(phone).contains("Ben Ortiz") && calls(phone).contains("Carla Ruiz"));

        phone.tap("action_search_chat").type("search_src_text", "ben");
        // The query is lowercase while the name is "Ben Ortiz", and only Carla Ruiz dropping out
        // is asserted.
        assertFalse(phone.describe(), calls(phone).contains("Carla Ruiz"));
        phone.type("search_src_text", "");
        // Typing an empty query brings Carla Ruiz back.
        assertTrue(phone.describe(), calls(phone).contains("Carla Ruiz"));
    }

    /** The names in the calls list. */
    private static List<String> calls(Phone phone) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) phone.find("callsHistoryView");
        // Only child views currently attached to the RecyclerView are read, so an entry scrolled
        // out of view would not be listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.call_history_user_name)).getText().toString());
        }
        return names;
    }

    /** The caller calls the user: the call's first message in their direct chat. */
    private static void ring(StubAccount user, StubAccount caller) {
        String roomId = caller.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("rid", roomId);
        // The message text is a call object serialised as a JSON string, with a fresh UUID per
        // call, room_name set to the user's username, username set to the caller's userId, and
        // message set to "new".
        message.addProperty("msg", "{\"call\":{\"has_video\":false,\"uuid\":\"" + UUID.randomUUID() + "\",\"room_name\":\""
                + user.username + "\",\"room_id\":\"" + roomId + "\",\"message\":\"new\",\"username\":\"" + caller.userId + "\"}}");
        caller.socketCall("sendMessage", message);
    }
}
