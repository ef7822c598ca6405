/*
 * Robolectric tests that drive the app's screens through Phone against the shared stub server,
 * covering two cases: creating a group from the chats tab, and an admin adding a member from the
 * group's profile. The first test builds its users through the app's own interactors (Accounts).
 * The second builds them straight on the server (StubAccount) and creates the group with a server
 * call. Before each test the previous user is signed out so the app's databases hold none of its
 * contacts. Results are checked on screen and then confirmed through the app's get-groups
 * interactor or a server query.
 */
package com.ralrenor.android.presentation.ui.chat.groups.createGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrenor.android.chat.domain.repository.room.entity.RoomEntity;
import com.ralrenor.android.chat.modules.groupprofile.ui.activity.GroupProfileActivity;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.groups.getGroups.GetGroupsInteractorImpl;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.android.presentation.ui.groups.selectGroupMembers.SelectGroupMembersActivity;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A new group with a colleague, from the chats tab: new chat, new group, pick the member, name it.
 * A colleague added to a group from its profile.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateGroupTest {

    @BeforeClass
    public static void server() {
        // Obtained once for the class, before any test creates accounts on it.
        StubServer.shared();
    }

    @Before
    public void noEarlierUser() {
        // Accounts.signOut also waits until the contacts tables are empty, so the first row of a
        // contacts list can only be a user made in this test.
        Accounts.signOut();
    }

    @Test
    public void aGroupWithAColleagueIsCreated() {
        String ana = Accounts.email("ana");
        String bea = Accounts.email("bea");
        // Each create signs the app in as the new user, so creating Ana last leaves the app signed
        // in as Ana.
        Accounts.create(bea, "Bea", "Bosch");
        Accounts.create(ana, "Ana", "Alba");
        // befriend ends with the app signed in as Bea, the second address.
        Accounts.befriend(ana, bea);
        // Sent by Bea, who is signed in after befriend, so it opens a direct chat with Ana; the
        // next line signs the app back in as Ana.
        Accounts.write(Accounts.username(ana), "Hello");
        Accounts.signIn(ana, Accounts.PASSWORD);

        Phone phone = Phone.launch().tap("action_chats").tap("fabNewChat").tap("msp_create_group_btn");
        ((RecyclerView) phone.find("rv_contacts")).getChildAt(0).performClick();
        // Bea is Ana's only friend here, so the first contact row picked above is Bea.
        phone.tap("action_confirm");
        // Checked before typing, so a failure shows which screen the picker left the app on.
        assertTrue(phone.describe(), phone.current() instanceof CreateGroupActivity);
        phone.type("et_group_name", "Ward 3").tap("action_confirm");

        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        // groupNames asks the app's own interactor, not the screen, whether the new group exists.
        assertTrue("groups: " + groupNames(), groupNames().contains("Ward 3"));
    }

    @Test
    public void theAdminAddsAColleagueFromTheGroupProfile() {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        StubAccount bea = StubAccount.signUp("Bea", "Bosch");
        StubAccount carl = StubAccount.signUp("Carl", "Cruz");
        StubAccount dan = StubAccount.signUp("Dan", "Diaz");
        ana.befriend(carl);
        ana.befriend(dan);
        // Produces {"members":[<Bea's username>]} as the create body, and Ana's call adds the name
        // to it.
        JsonObject group = list("members", bea.username);
        group.addProperty("name", "Ward 3");
        // The _id in the answer's group object is the room id used later to ask for the group's
        // details.
        String groupId = ana.call("POST", "/api/v1/groups.create", group).getAsJsonObject()
                .getAsJsonObject("group").get("_id").getAsString();

        // Opens the group's chat from the chats tab, its toolbar opens the group profile, and
        // msp_add_members opens the member picker.
        Phone phone = ana.signIn().tap("action_chats").tap("tv_lbl_room_name").tap("ll_toolbar").tap("msp_add_members");
        assertTrue(phone.describe(), phone.current() instanceof SelectGroupMembersActivity && phone.texts().contains("Carl Cruz"));
        // Dan is picked by mistake and taken back before Carl is picked: only Carl's adding reaches the server
        row(phone, "rv_contacts", "Dan Diaz").performClick();
        // The 200 ms wait lets the selected-members list show Dan before his chip there is clicked
        // to take him out again.
        row(phone.waitFor(200), "rv_selected", "Dan Diaz").performClick();
        row(phone.waitFor(200), "rv_contacts", "Carl Cruz").performClick();
        phone.tap("action_confirm");

        // This toast is what the screen shows when adding the members fails.
        assertFalse(phone.describe(), phone.texts().contains("toast: Something went wrong."));
        assertTrue(phone.describe(), phone.current() instanceof GroupProfileActivity && phone.texts().contains("Carl Cruz"));
        // The details are read with Carl's own account, and the room's fname must be the name
        // given at creation.
        JsonObject details = carl.call("GET", "/api/v1/getGroupDetails?rid=" + groupId, null).getAsJsonObject();
        assertEquals(details.toString(), "Ward 3", details.getAsJsonObject("result").getAsJsonObject("room").get("fname").getAsString());
    }

    /** The row of this list that shows this text. */
    private static View row(Phone phone, String list, String text) {
        // Only rows currently laid out are children, so a row scrolled off screen is not found.
        RecyclerView rows = (RecyclerView) phone.find(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            // Fills found with any view in this row's subtree whose text matches, so the whole
            // row, not the text view, is returned for clicking.
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        // Reached when no visible row matches, and the message carries the screen's description.
        throw new IllegalStateException("no row " + text + " on " + phone.describe());
    }

    private static JsonObject list(String name, String value) {
        JsonArray values = new JsonArray();
        values.add(value);
        JsonObject body = new JsonObject();
        body.add(name, values);
        return body;
    }

    /** The user's groups as the server lists them. */
    private static List<String> groupNames() {
        List<String> names = new ArrayList<>();
        // Stays null until an answer arrives: true once the rooms have been read, or the error's
        // type on failure. It is an array so the callbacks can write to it.
        Object[] done = new Object[1];
        new GetGroupsInteractorImpl().runTask(new DomainCallback<LiveData<List<RoomEntity>>>() {
            @Override
            public void success(LiveData<List<RoomEntity>> rooms) {
                // Without a lifecycle owner the observer gets the current list at once, and done
                // is set only after every room name has been added.
                rooms.observeForever(list -> {
                    for (RoomEntity room : list) {
                        names.add(room.getRoomName());
                    }
                    done[0] = true;
                });
            }

            @Override
            public void error(DomainError error) {
                done[0] = error.getType();
            }
        });
        // LiveData and the interactor's callbacks are delivered on the main looper, so it is idled
        // here for up to 10 s; on timeout the names gathered so far are returned (possibly none)
        // and the caller's assertion reports them.
        long end = System.currentTimeMillis() + 10000;
        while (done[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return names;
    }
}
