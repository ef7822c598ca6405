/*
 * Checks how the app's start reacts to the server's status switches. stop_app shows
 * MaintenanceActivity with its text, and force_update also shows an update button.
 * update_available shows a recommendation dialog that, once dismissed, does not come back at the
 * next launch. Each test turns one switch on through status before Phone.launch. switchesOff turns
 * all three switches off after every test. @LazyApplication(LazyLoad.ON) tells Robolectric to
 * create the Application only when it is first used.
 */
package com.ralrenor.android.presentation.ui.maintenance;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.stubserver.StubServer;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

/**
 * The server's version check at the app's start: maintenance, a forced update and an update on offer,
 * switched by the server's operator before the app starts (the app's process starts at the launch, as a
 * phone starts it when its icon is tapped).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class MaintenanceTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void switchesOff() throws IOException {
        // All three switches are reset even though a test turns on one, so no switch stays on for
        // later tests on the shared server.
        status("stop_app", false);
        status("force_update", false);
        status("update_available", false);
    }

    @Test
    public void inMaintenanceTheAppOpensOnTheMaintenanceScreen() throws IOException {
        status("stop_app", true);

        Phone phone = Phone.launch();
        // The loop polls at most 20 times at 500 ms, about 10 s, because the status check answers
        // only after the launch.
        for (int i = 0; i < 20 && !(phone.current() instanceof MaintenanceActivity); i++) phone.waitFor(500);

        assertTrue(phone.describe(), phone.current() instanceof MaintenanceActivity);
        assertTrue(phone.describe(), phone.texts().contains(text(R.string.maintenance_view_text)));
    }

    @Test
    public void aForcedUpdateOpensTheMaintenanceScreenWithItsUpdateButton() throws IOException {
        status("force_update", true);

        Phone phone = Phone.launch();
        for (int i = 0; i < 20 && !(phone.current() instanceof MaintenanceActivity); i++) phone.waitFor(500);

        assertTrue(phone.describe(), phone.texts().contains(text(R.string.update_app_text)));
        // A forced update is told apart from maintenance by its text and a shown bt_update.
        assertTrue(phone.describe(), phone.find("bt_update").isShown());
    }

    @Test
    public void anUpdateOnOfferIsRecommendedOnce() throws IOException {
        status("update_available", true);

        Phone phone = Phone.launch();
        String recommendation = text(R.string.dialog_lbl_update_app_version_message);
        // The same 20 polls of 500 ms wait for the dialog's message to appear.
        for (int i = 0; i < 20 && !phone.texts().contains(recommendation); i++) phone.waitFor(500);
        assertTrue(phone.describe(), phone.texts().contains(recommendation));
        // button1 is the dialog's positive button, DialogInterface.BUTTON_POSITIVE.
        phone.tap("android:button1"); // keep this version

        assertFalse(phone.describe(), phone.texts().contains(recommendation));
        // A second launch with the switch still on must not recommend again, so the choice has to
        // outlast the first launch.
        assertFalse(Phone.launch().texts().contains(recommendation));
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The server's operator turns one of its switches on or off. */
    private static void status(String flag, boolean on) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty(flag, on);
        Request request = new Request.Builder().url(StubServer.shared().origin() + "/business/status")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A refused switch fails the test, or the @After, at once.
            assertTrue(response.isSuccessful());
        }
    }
}
