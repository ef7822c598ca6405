package com.ralrenor.android.presentation.ui.contacts;

import static org.junit.Assert.assertTrue;

import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Colleagues in "My network": an invitation by e-mail, accepted by the colleague; the contacts
 * screen of a user who has none.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendsTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aColleagueInvitedByEmailAcceptsTheInvitation() {
        String ana = Accounts.email("ana");
        String bea = Accounts.email("bea");
        Accounts.create(bea, "Bea", "Bosch");
        Accounts.create(ana, "Ana", "Alba");

        Phone phone = Phone.launch().tap("action_mynetwork").tap("ll_share");
        phone.type("et_addEmail", bea + " ").tap("bt_invite_via_email");
        assertTrue(phone.describe(), phone.texts().contains("toast: " + string(R.string.sent_label)));

        Accounts.signIn(bea, Accounts.PASSWORD);
        phone = Phone.launch().tap("action_mynetwork").tap("ll_imports");
        assertTrue(phone.describe(), phone.texts().contains("Ana Alba"));
        phone.tap("ll_accept");
        assertTrue(phone.describe(), phone.texts().contains(
                String.format(string(R.string.add_contacts_dialog_message_confirm_accept_invitation), Accounts.username(ana))));
    }

    @Test
    public void aUserWithoutContactsIsAskedToInviteSome() {
        String ana = Accounts.email("ana");
        Accounts.create(ana, "Ana", "Alba");
        Accounts.create(Accounts.email("bea"), "Bea", "Bosch");
        Accounts.write(Accounts.username(ana), "Hello");
        Accounts.signIn(ana, Accounts.PASSWORD);

        Phone phone = Phone.launch().tap("action_chats").tap("fabNewChat");
        assertTrue(phone.describe(), phone.texts().contains(string(R.string.empty_invite_contacts_message)));
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
