/*
 * Drives the spaces screen end to end against the shared stub server. One account creates a space
 * through the business API and invites the other. The invited account then signs in on a simulated
 * phone, opens the spaces list from the toolbar's home item, checks that the new-space row points
 * at the business URL, joins the invitation and picks the joined space. The result is checked in
 * three places: the main screen is in front again, the stored space id matches, and the server's
 * joined list marks that space current.
 */
package com.ralrenor.android.privatespaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.presentation.ui.spaces.SpacesActivity;
import com.ralrenor.android.privatespaces.domain.repository.preferences.SharedPreferencesPrivateSpaces;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The spaces screen, opened from the main screen's home icon: "new space" leads to the business web;
 * an invitation to a private space (made there by a colleague) is joined, and the user switches to
 * that space.
 */
@RunWith(RobolectricTestRunner.class)
public class SpacesTest {

    @BeforeClass
    public static void server() {
        // Fetched once before any test in this class, so it is set up before the accounts below
        // are created.
        StubServer.shared();
    }

    @Test
    public void joinsAnInvitedSpaceAndSwitchesToIt() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonArray invite = new JsonArray();
        invite.add(user.email);
        JsonObject space = new JsonObject();
        space.addProperty("name", "Cardiology team");
        space.add("invite", invite);
        // The invite list holds only the user's email. The server's answer carries the new space's
        // _id, which is kept to check the stored and current space at the end.
        String spaceId = colleague.call("POST", "/business/spaces", space).getAsJsonObject().get("_id").getAsString();

        Phone phone = user.signIn();
        // android.R.id.home is the toolbar's home (up) item. Clicking it on the main screen is
        // what opens the spaces list.
        shadowOf(phone.current()).clickMenuItem(android.R.id.home);
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof SpacesActivity);
        // Before it is joined, the pending invitation shows both the space's name and the inviting
        // colleague's email.
        assertTrue(phone.describe(), phone.texts().contains("Cardiology team"));
        assertTrue(phone.describe(), phone.texts().contains(colleague.email));

        phone.find("llNewSpace").performClick();
        // The new-space row starts an activity whose data is the business URL. Robolectric records
        // that intent instead of launching it, so the spaces screen stays current for the steps
        // below.
        assertEquals(MyApplication.businessUrl(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        ((RecyclerView) phone.find("rvEmptySpaces")).getChildAt(0).findViewById(R.id.btnJoin).performClick();
        // The join goes to the server; the wait gives it time to finish before the joined list's
        // first row is used.
        phone.waitFor(200);
        ((RecyclerView) phone.find("rvSpaces")).getChildAt(0).performClick();
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        // The chosen space's id is kept in shared preferences and must equal the id the server
        // returned at creation.
        assertEquals(spaceId, SharedPreferencesPrivateSpaces.getSpaceId());
        // The substring check needs the server to write these four fields next to each other and
        // in this order. isCurrent true shows that the switch reached the server as well.
        assertTrue(user.call("GET", "/api/v1/spaces?type=joined", null).toString()
                .contains("\"_id\":\"" + spaceId + "\",\"name\":\"Cardiology team\",\"isGlobal\":false,\"isCurrent\":true"));
    }
}
