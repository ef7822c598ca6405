/*
 * Checks the Settings screen reached through "action_you" and settingsRow. It checks the screen's
 * title and the position of its three rows, then unblocking a contact blocked beforehand through a
 * socket call, with the server's list checked afterwards. It also checks that the notifications
 * row hands off to the system's app notification settings. Each test signs up its own account on
 * the stub server. assertRowsOnScreen is public and static, so other tests can check rows the same
 * way.
 */
package com.ralrenor.android.presentation.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.settings.ui.blockedContacts.BlockedContactsActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Settings, from "You", "Settings": its rows, the blocked contacts and the phone's notification settings.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void theScreenIsTitledSettingsAndShowsEveryRow() {
        // Signing up and then signing in yields the Phone already inside the app.
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_you").tap("settingsRow");

        // The rows are given in the order they must appear from top to bottom.
        assertRowsOnScreen(phone, "mss_notifications", "mss_quick_answers", "mss_blocked_contacts");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.about_you_settings),
                phone.current().getTitle().toString());
    }

    @Test
    public void aBlockedContactIsListedAndUnblocked() {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        StubAccount bea = StubAccount.signUp("Bea", "Bosch");
        // The block is made on the server before the app opens, so the list must load it rather
        // than rely on anything the app itself recorded.
        ana.socketCall("ralrenorBlockContacts", new JsonPrimitive(bea.username));

        Phone phone = ana.signIn().tap("action_you").tap("settingsRow").tap("mss_blocked_contacts");
        // The blocked contact is listed by its full name.
        assertTrue(phone.describe(), phone.current() instanceof BlockedContactsActivity && phone.texts().contains("Bea Bosch"));
        phone.tap("tv_unlock_contact_button");

        // After unblocking, the screen shows its empty-list text, and the server's blocked list is
        // an empty JSON array, "[]".
        assertTrue(phone.describe(), phone.texts().contains(RuntimeEnvironment.getApplication().getString(R.string.screens_no_blocked_contacts)));
        assertEquals("[]", ana.socketCall("blockedUsersList").toString());
    }

    @Test
    public void notificationsOpenThePhonesSettingsForTheApp() {
        Phone phone = StubAccount.signUp("Ana", "Alba").signIn().tap("action_you").tap("settingsRow");

        // The click goes straight to the row's view, and the intent it fires is read from the
        // application's shadow.
        phone.find("mss_notifications").performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The intent must carry the system action for app notification settings and name this
        // app's package in the package extra.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }

    /** Each row has a height, lies below the one before and ends within the screen, as a user sees them. */
    public static void assertRowsOnScreen(Phone phone, String... rows) {
        // The decor view's height is the bottom limit every row must end within.
        int screen = phone.current().getWindow().getDecorView().getHeight();
        int above = 0;
        for (String row : rows) {
            View view = phone.find(row);
            int[] at = new int[2];
            // at[1] is the row's top edge in screen coordinates.
            view.getLocationOnScreen(at);
            assertTrue(row + " at " + at[1] + ", " + view.getHeight() + " high, screen " + screen,
                    view.getHeight() > 0 && at[1] >= above && at[1] + view.getHeight() <= screen);
            // Each row's bottom edge becomes the lowest start for the next row. For example, a row
            // at 200 that is 100 high sets the limit to 300, so a next row starting at 290 fails.
            above = at[1] + view.getHeight();
        }
    }
}
