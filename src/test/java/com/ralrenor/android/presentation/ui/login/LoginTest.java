/*
 * Exercises the login screen from a fresh launch against StubServer. It covers a successful
 * sign-in and the login and websocket requests it costs, and the refusals for a wrong password and
 * an empty email. It also covers accepting new terms before the main tabs open, the
 * forgotten-password link, and resending the confirmation email. Accounts come from
 * StubAccount.signUp or from the app's own registration via register, which then clears the
 * session so the login screen starts signed out. Addresses built with System.nanoTime() keep tests
 * from meeting accounts left on the shared server.
 */
package com.ralrenor.android.presentation.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.google.gson.JsonObject;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.presentation.ui.rememberPass.RememberPassActivity;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;



/**
 * The login screen's refusals, reached from a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aSignInMakesOneLoginAndOneSocket() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        StubServer server = StubServer.shared();
        // Both counters are read before the login and compared after it, because the shared
        // server's totals include earlier tests and this sign-up; for example, 4 logins seen
        // before and 5 after give the expected difference of 1.
        int logins = server.seen("POST /api/v1/users.ralrenorLogin");
        int sockets = server.seen("GET /websocket");

        Phone phone = Phone.launch().tap("btLogin");
        // The wait comes before the counts are read, so a websocket opened shortly after the login
        // screen closes is still counted.
        phone.type("et_email", user.email).type("et_password", StubAccount.PASSWORD).tap("bt_login").waitFor(3000);

        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        assertEquals(1, server.seen("POST /api/v1/users.ralrenorLogin") - logins);
        // The difference must be exactly one, so a second socket or a retried login gives 2 and
        // fails.
        assertEquals(1, server.seen("GET /websocket") - sockets);
    }

    @Test
    public void aWrongPasswordShowsTheLoginError() {
        // nanoTime makes the address unique per run, so register never runs into an account
        // already on the server.
        String email = "known." + System.nanoTime() + "@mail.example";
        register(email, "Secret123");

        Phone phone = Phone.launch().tap("btLogin");
        // Wrong123 differs from the registered Secret123, so the app must stay on LoginActivity
        // and show the credentials toast.
        phone.type("et_email", email).type("et_password", "Wrong123").tap("bt_login");

        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        assertTrue(phone.describe(), phone.texts().contains(
                "toast: " + RuntimeEnvironment.getApplication().getString(R.string.login_invalid_credentialts_message)));
    }

    @Test
    public void anEmptyEmailIsRefused() {
        Phone phone = Phone.launch().tap("btLogin");
        // With et_email left empty, the refusal expected is the invalid-email message, not the
        // credentials one.
        phone.type("et_password", "Secret123").tap("bt_login");

        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        assertTrue(phone.describe(), phone.texts().contains(
                "toast: " + RuntimeEnvironment.getApplication().getString(R.string.login_invalid_email_message)));
    }

    @Test
    public void newTermsAreAcceptedBeforeTheMainTabsOpen() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        // This call for the account before the app logs in is what the following steps rely on to
        // bring up the terms screen at login.
        user.call("POST", "/business/terms", null);

        Phone phone = Phone.launch().tap("btLogin");
        phone.type("et_email", user.email).type("et_password", StubAccount.PASSWORD).tap("bt_login");
        assertTrue(phone.describe(), phone.find("tv_terms_and_conditions").isShown());
        // Next stays disabled until rb_accept is chosen.
        assertFalse(phone.find("bt_next").isEnabled());
        phone.tap("rb_accept").tap("bt_next");

        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        // A direct login checks the server's own record, where needs_update_agreements must now be
        // false, so the acceptance must have reached the server and not only changed the screen.
        JsonObject login = new JsonObject();
        login.addProperty("email", user.email);
        login.addProperty("password", StubAccount.PASSWORD);
        assertFalse(user.call("POST", "/api/v1/users.ralrenorLogin", login).getAsJsonObject()
                .getAsJsonObject("user").get("needs_update_agreements").getAsBoolean());
    }

    @Test
    public void aForgottenPasswordLinkGoesOnlyToAKnownEmail() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        Phone phone = Phone.launch().tap("btLogin").tap("tv_forgot");

        // An unknown address keeps the app on RememberPassActivity with the not-exist toast, and
        // the same screen is then reused for the known email.
        phone.type("et_email", "nobody." + System.nanoTime() + "@mail.example").tap("bt_link");
        assertTrue(phone.describe(), phone.current() instanceof RememberPassActivity);
        assertTrue(phone.describe(), phone.texts().contains(
                "toast: " + RuntimeEnvironment.getApplication().getString(R.string.rememberpassword_email_not_exist_error)));

        phone.type("et_email", user.email).tap("bt_link");
        // A known email sends the link and returns to LoginActivity with the sent_label toast.
        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        assertTrue(phone.describe(), phone.texts().contains(
                "toast: " + RuntimeEnvironment.getApplication().getString(R.string.sent_label)));
    }

    @Test
    public void theConfirmationEmailIsSentAgain() {
        StubAccount user = StubAccount.signUp("Ana", "Alba");
        Phone phone = Phone.launch().tap("btLogin");
        // as the login does for an account not yet confirmed (the stand-in confirms each at sign-up)
        Router.goToResendEmail(phone.current(), user.email);
        // Router starts the resend screen, and waitFor(100) comes before resendEmailButton is
        // looked up on it.
        phone.waitFor(100).tap("resendEmailButton");

        // After the resend, the app lands back on LoginActivity.
        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        assertTrue(phone.describe(), phone.texts().contains(
                "toast: " + RuntimeEnvironment.getApplication().getString(R.string.confirmation_email_send)));
    }

    /** An account on the server, made through the app's own registration. */
    private static void register(String email, String password) {
        Accounts.register(email, password, UserItem.Role.STUDENT);
        // Registering signs the new user in: sign out again, as the app's logout does
        SessionManager.getInstance().cleanUserData(false);
    }
}
