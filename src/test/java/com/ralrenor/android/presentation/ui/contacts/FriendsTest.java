/*
 * Robolectric tests of the "My network" and contacts screens, each driven through Phone (tapping
 * views by id name, typing, reading texts and toasts) against the shared stub server. Accounts are
 * made either through the app's interactors (Accounts) or directly on the server (StubAccount),
 * and the app is then signed in as one of them. Outcomes are read from the screen, from the
 * clipboard, or by asking the server with a StubAccount. Asynchronous screens are awaited with
 * until, which polls a condition for at most 20 s, and each test then asserts on the same
 * condition so a timeout fails with the screen's description. AddressBook stands as the device's
 * contacts provider, and string resolves the app's resources so expected texts follow its own
 * wording.
 */
package com.ralrenor.android.presentation.ui.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.contacts.helpContacts.HelpContactsActivity;
import com.ralrenor.android.presentation.ui.contacts.pendings.PendingsActivity;
import com.ralrenor.android.presentation.ui.help.helpDetail.HelpDetailActivity;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Colleagues in "My network": an invitation by e-mail (and the app shared), sent and accepted, or
 * rejected; the phone's contacts checked by e-mail, searched by name; the contacts screen opening a
 * chat, a profile and help, and that of a user who has none.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void server() {
        // Obtained once for the class, before any account is created on it.
        StubServer.shared();
    }

    @Before
    public void noEarlierUser() {
        // Clears the previous test's user and waits until its contacts are gone from the app's
        // database.
        Accounts.signOut();
    }

    @Test
    public void aColleagueInvitedByEmailAcceptsTheInvitation() {
        String ana = Accounts.email("ana");
        String bea = Accounts.email("bea");
        Accounts.create(bea, "Bea", "Bosch");
        // Ana is created last, so the app is signed in as Ana when the phone launches.
        Accounts.create(ana, "Ana", "Alba");

        Phone phone = Phone.launch().tap("action_mynetwork").tap("ll_share");
        phone.type("et_addEmail", bea + " ").tap("bt_invite_via_email");
        assertTrue(phone.describe(), phone.texts().contains("toast: " + string(R.string.sent_label)));
        // Tapping the share logo puts the invitation URL on the clipboard, and the first clip item
        // must contain it.
        phone.tap("ivShareAppLogo");
        ClipboardManager clipboard = (ClipboardManager) phone.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(String.valueOf(clipboard.getPrimaryClip()), clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains(MyApplication.appInstance.getInvitationUrl()));
        // Back returns to the network tab, where ll_imports opens the pending screen that lists
        // the invitation just sent to Bea.
        phone.back().tap("ll_imports");
        assertTrue(phone.describe(), phone.current() instanceof PendingsActivity && phone.texts().contains("Bea Bosch"));

        Accounts.signIn(bea, Accounts.PASSWORD);
        // Launched again after signing in as Bea, so the screens load Bea's session and show Ana's
        // invitation.
        phone = Phone.launch().tap("action_mynetwork").tap("ll_imports");
        assertTrue(phone.describe(), phone.texts().contains("Ana Alba"));
        phone.tap("ll_accept");
        // The confirmation text is the app's own format string filled with Ana's username.
        assertTrue(phone.describe(), phone.texts().contains(
                String.format(string(R.string.add_contacts_dialog_message_confirm_accept_invitation), Accounts.username(ana))));
    }

    @Test
    public void colleaguesWithoutAnAccountAreInvitedByEmail() {
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_mynetwork").tap("ll_share");
        phone.type("et_addEmail", "dan@nowhere.example ").type("et_addEmail", "eve@nowhere.example ").tap("bt_invite_via_email");

        assertTrue(phone.describe(), phone.texts().contains("toast: " + string(R.string.sent_label)));
    }

    @Test
    public void invitationsAlreadySentOrToOneselfAreReported() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        StubAccount colleague = StubAccount.signUp("Bea", "Bosch");
        user.invite(colleague);

        Phone phone = user.signIn().tap("action_mynetwork").tap("ll_share");
        // The colleague was already invited by this user, and the second address is the user's
        // own, so the two are reported with different errors.
        phone.type("et_addEmail", colleague.email + " ").type("et_addEmail", user.email + " ").tap("bt_invite_via_email");
        // Joining the texts with newlines lets the check below match the address and its error
        // message on consecutive lines.
        String report = String.join("\n", phone.texts());
        assertTrue(report, report.contains(colleague.email + ":\n" + string(R.string.add_contacts_dialog_message_error_invite_already_sent)));
        assertTrue(report, report.contains(string(R.string.add_contacts_dialog_message_error_invite_yourself)));
    }

    @Test
    public void aReceivedInvitationIsRejected() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        StubAccount colleague = StubAccount.signUp("Bea", "Bosch");
        // The colleague invites the user, so the invitation is pending on the user's side.
        colleague.invite(user);

        Phone phone = user.signIn().tap("action_mynetwork").tap("ll_imports");
        assertTrue(phone.describe(), phone.texts().contains("Bea Bosch"));
        // android:button1 is the positive button of the platform dialog that asks to confirm the
        // rejection.
        phone.tap("ll_reject").tap("android:button1");
        assertFalse(phone.describe(), phone.texts().contains("Bea Bosch"));
        // The server confirms both lists are empty, so the rejection neither left the invitation
        // pending nor made the two friends.
        assertEquals("[]", user.call("GET", "/api/v1/friends.getPendingList", null).getAsJsonObject().get("pendingList").toString());
        assertEquals("[]", user.call("GET", "/api/v1/friends.getFriendsList", null).getAsJsonObject().get("friends").toString());
    }

    @Test
    public void aUserWithoutContactsIsAskedToInviteSome() {
        String ana = Accounts.email("ana");
        Accounts.create(ana, "Ana", "Alba");
        // Bea is created last and so is signed in, and her message to Ana gives Ana a chat without
        // any contact.
        Accounts.create(Accounts.email("bea"), "Bea", "Bosch");
        Accounts.write(Accounts.username(ana), "Hello");
        Accounts.signIn(ana, Accounts.PASSWORD);

        Phone phone = Phone.launch().tap("action_chats").tap("fabNewChat");
        String invite = string(R.string.empty_invite_contacts_message);
        // The contacts behind the new-chat screen load asynchronously, so the text is awaited
        // before the assertion.
        until(phone, () -> phone.texts().contains(invite));
        assertTrue(phone.describe(), phone.texts().contains(invite));
    }

    @Test
    public void deviceContactsAreCheckedByEmailAndOneIsAskedToConnect() {
        StubAccount colleague = StubAccount.signUp("Bea", "Bosch");
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        // One address belongs to a registered user and one to nobody; Dan's domain has no account
        // on the server.
        AddressBook.add("Bea B", colleague.email);
        AddressBook.add("Dan D", "dan@nowhere.example");
        // Registered under the real contacts authority, so the app's queries to the contacts
        // provider reach AddressBook.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // Without this permission the import screen would not read the address book.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        Phone phone = user.signIn().tap("action_mynetwork").tap("btnImportFromAgenda");
        RecyclerView rows = (RecyclerView) phone.find("rvContacts");
        until(phone, () -> rows.getAdapter().getItemCount() == 2);
        assertEquals(phone.describe(), 2, rows.getAdapter().getItemCount());
        // Row 1 is Dan, who has no account, so he is offered an invitation; the registered
        // colleague sits at row 0 with a connect button instead.
        assertTrue(phone.describe(), row(phone, rows, 1).findViewById(R.id.ll_invite).isShown());
        View registered = row(phone, rows, 0);
        assertEquals(colleague.email, ((TextView) registered.findViewById(R.id.tv_email)).getText().toString());
        assertTrue(phone.describe(), registered.findViewById(R.id.ll_connect).isShown());

        phone.tap("action_search_network_ps").type("search_src_text", "dan");
        // While a search is active the network header is hidden, and only Dan's row matches "dan".
        assertFalse(phone.describe(), phone.current().findViewById(R.id.llMyNetwork).isShown());
        assertEquals(phone.describe(), 1, rows.getAdapter().getItemCount());
        assertTrue(phone.describe(), phone.texts().contains("Dan D"));
        phone.type("search_src_text", "");
        // Fetched again after the search is cleared, because the list rebinds its rows and the
        // earlier view may no longer show row 0.
        registered = row(phone, rows, 0);

        registered.findViewById(R.id.ll_connect).performClick();
        String sent = "toast: " + string(R.string.imports_send_invitation_message);
        until(phone, () -> phone.texts().contains(sent));
        assertTrue(phone.describe(), phone.texts().contains(sent));
        // The server's pending list for the colleague must now name the user's address, so the
        // connect tap really sent an invitation.
        assertTrue(colleague.call("GET", "/api/v1/friends.getPendingList", null).toString().contains(user.email));
    }

    @Test
    public void theContactsOpenAChatAProfileAndHelp() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        StubAccount colleague = StubAccount.signUp("Bea", "Bosch");
        user.befriend(colleague);
        JsonObject hello = new JsonObject();
        // The colleague opens a direct room with the user over the chat socket, and the returned
        // rid addresses the message sent next.
        hello.addProperty("rid", colleague.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString());
        hello.addProperty("msg", "Hello");
        colleague.socketCall("sendMessage", hello);

        Phone phone = user.signIn().tap("action_chats").tap("fabNewChat");
        ((RecyclerView) phone.find("contacts_recycler_view")).getChildAt(0).performClick();
        // Gives the chat screen time to start before the current activity is checked.
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof ChatActivity && phone.texts().contains("Bea Bosch"));
        // Back returns to the new-chat screen, whose help item leads to the help screens.
        phone.back().tap("msp_help");
        assertTrue(phone.describe(), phone.current() instanceof HelpContactsActivity);
        phone.tap("btnGoContact");
        assertTrue(phone.describe(), phone.current() instanceof HelpDetailActivity);

        // Signing in again returns a new Phone that starts from the main tabs.
        phone = user.signIn().tap("action_mynetwork").tap("ll_my_contacts");
        ((RecyclerView) phone.find("contacts_recycler_view")).getChildAt(0).performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity && phone.texts().contains("Bea Bosch"));
    }

    @Test
    public void theContactsShowAColleagueWhoIsOnline() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        StubAccount colleague = StubAccount.signUp("Bea", "Bosch");
        user.befriend(colleague);
        // the colleague's own device, signed in to the chat server
        WebSocket device = new OkHttpClient().newWebSocket(new Request.Builder()
                .url(StubServer.shared().origin().replace("http", "ws") + "/websocket").build(), new WebSocketListener() {
        });
        // A connect handshake and then a login that resumes with the colleague's auth token, so
        // the server sees the colleague signed in and online.
        device.send("{\"msg\":\"connect\",\"version\":\"1\",\"support\":[\"1\"]}");
        device.send("{\"msg\":\"method\",\"method\":\"login\",\"id\":\"1\",\"params\":[{\"resume\":\"" + colleague.authToken + "\"}]}");
        try {
            Phone phone = user.signIn().tap("action_mynetwork").tap("ll_my_contacts");
            RecyclerView rows = (RecyclerView) phone.find("contacts_recycler_view");
            // Recomputed on every poll: the first row is fetched again, and it counts as green
            // once its status icon's background was created from the green drawable.
            BooleanSupplier green = () -> shadowOf(row(phone, rows, 0).findViewById(R.id.v_user_status_icon).getBackground())
                    .getCreatedFromResId() == R.drawable.round_circle_state_green;
            until(phone, green);
            assertTrue(phone.describe(), green.getAsBoolean());
        } finally {
            // Closed with the normal-closure code even when the assertion fails, so the
            // colleague's connection does not outlive the test.
            device.close(1000, null);
        }
    }

    /** The row at this position of the list, scrolled into view as a user would. */
    private static View row(Phone phone, RecyclerView rows, int position) {
        // The RecyclerView creates holders only for laid-out positions, so it scrolls there and
        // waits; a position still not laid out gives a null holder and this line throws.
        rows.scrollToPosition(position);
        phone.waitFor(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lets the app run until the condition holds (the server's answers, the phone's loaders), at most 20 s. */
    private static void until(Phone phone, BooleanSupplier condition) {
        // On timeout it returns without failing, which leaves the failure to the caller's own
        // assertion.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            phone.waitFor(100);
        }
    }

    /** The phone's address book, as the contacts provider answers: one e-mail row per contact. */
    public static class AddressBook extends ContentProvider {

        /**
         * Static and never cleared, so contacts added in one test stay for later queries in the
         * same process.
         */
        private static final List<String[]> CONTACTS = new ArrayList<>();

        static void add(String name, String email) {
            // Ids count from 1 in order of adding, so the first call gives {"1", "Bea B",
            // <colleague's e-mail>}.
            CONTACTS.add(new String[]{String.valueOf(CONTACTS.size() + 1), name, email});
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only the columns the caller asked for; adding by name skips any
            // column outside that projection, and selection, arguments and sort order are ignored,
            // so every query returns every contact as an e-mail row.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : CONTACTS) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(ContactsContract.Data._ID, contact[0]);
                row.add(ContactsContract.Data.DISPLAY_NAME, contact[1]);
                row.add(ContactsContract.CommonDataKinds.Email.ADDRESS, contact[2]);
                row.add(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The write and type operations do nothing, since the tests only query the address
            // book.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static String string(int id) {
        // Read from the app's resources, so expected texts match whatever the app itself shows.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
