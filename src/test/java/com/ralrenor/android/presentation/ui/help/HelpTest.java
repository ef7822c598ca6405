/*
 * Drives the help screen reached from the You tab's about row against StubServer. It checks that
 * the help screen's four rows appear. It checks that a contact message with a subject and a body
 * returns to HelpActivity with the success toast. It also checks that the info row shows a version
 * and that the FAQ row fires a VIEW intent at the server's FAQ path. Each test signs up and signs
 * in its own account, so the tests share only the server.
 */
package com.ralrenor.android.presentation.ui.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.help.helpDetail.HelpDetailActivity;
import com.ralrenor.android.presentation.ui.settings.SettingsTest;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Help, from "You", "About": its rows, writing to support, the app's information, and the FAQ page.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void everyRowShowsOnTheScreen() {
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_you").tap("aboutRow");

        SettingsTest.assertRowsOnScreen(phone, "mss_security", "mss_contact", "mss_faq", "mss_info");
    }

    @Test
    public void aMessageToSupportIsSent() {
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_you").tap("aboutRow").tap("mss_contact");
        assertTrue(phone.describe(), phone.current() instanceof HelpDetailActivity);
        // The send button is disabled before anything has been typed into the subject or message
        // fields.
        assertFalse(phone.find("bt_send").isEnabled());

        phone.type("ett_subject", "Login").type("et_message", "It works now.").tap("bt_send");

        // A successful send leaves the detail screen for HelpActivity, and phone.texts() lists the
        // toast as "toast: " followed by the exact resource string.
        assertTrue(phone.describe(), phone.current() instanceof HelpActivity);
        assertTrue(phone.describe(), phone.texts().contains("toast: "
                + RuntimeEnvironment.getApplication().getString(R.string.help_contact_successfully_sended_message)));
    }

    @Test
    public void theInformationShowsTheVersionAndTheFaqOpensInTheBrowser() {
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_you").tap("aboutRow").tap("mss_info");
        assertTrue(phone.describe(), phone.texts().toString().contains("Version "));
        // back() leaves the info screen, so mss_faq can be found on the help list again.
        phone.back();

        phone.find("mss_faq").performClick();
        // Robolectric records activity starts instead of running them, so the browser intent is
        // read from the application's shadow rather than opened.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Only the server origin at the start and /lnd/faqs at the end are fixed, and any path
        // segments between them pass.
        assertTrue(page.getDataString(), page.getDataString().startsWith(StubServer.shared().origin() + "/")
                && page.getDataString().endsWith("/lnd/faqs"));
    }
}
