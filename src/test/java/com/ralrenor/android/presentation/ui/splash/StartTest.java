/*
 * Launches the app from its launcher intent and checks where each starting state leads. With no
 * saved session it goes to the fresh-user screen. With no network it shows a dialog and closes. A
 * saved token whose account has been deleted on the server leads to login and clears the token.
 * Terms published since the token was saved must be accepted before the main screen. Each state is
 * arranged before Phone.launch(), because the start reads it then.
 */
package com.ralrenor.android.presentation.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.JsonObject;
import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.freshscreen.FreshScreenActivity;
import com.ralrenor.android.presentation.ui.login.LoginActivity;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The program's start through the launcher intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aFreshInstallReachesTheFreshUserScreen() {
        Phone phone = Phone.launch();

        assertTrue(phone.describe(), phone.current() instanceof FreshScreenActivity);
    }

    @Test
    public void withNoNetworkTheSplashShowsItsDialogAndLeaves() {
        Context app = RuntimeEnvironment.getApplication();
        // Setting no active network info makes the device look offline to the start.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Phone phone = Phone.launch();

        assertTrue(phone.describe(), phone.current() instanceof SplashActivity);
        assertTrue(phone.describe(), phone.texts().contains(app.getString(R.string.dialog_lbl_no_network_connection_message)));
        // After the dialog's positive button, no activity is current, so the app has closed.
        phone.tap("android:button1");
        assertTrue(phone.describe(), phone.current() == null);
    }

    @Test
    public void aSavedSessionOfAnAccountDeletedElsewhereEndsAtTheLogin() {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        // the session an earlier start kept
        SharedPreferencesManager.updateToken(ana.authToken);
        JsonObject me = new JsonObject();
        me.addProperty("userId", ana.userId);
        // Deleting the account on the server makes that saved token point to an account that no
        // longer exists.
        ana.call("POST", "/api/v1/users.delete", me);

        Phone phone = Phone.launch();

        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        // Besides landing on login, the start has cleared the saved token.
        assertTrue(SharedPreferencesManager.getToken().isEmpty());
    }

    @Test
    public void termsPublishedSinceTheLastStartAreAcceptedFirst() {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        SharedPreferencesManager.updateToken(ana.authToken);
        // New terms are published after the session was saved, so the start must show them first.
        ana.call("POST", "/business/terms", null);

        Phone phone = Phone.launch();
        assertTrue(phone.describe(), phone.find("tv_terms_and_conditions").isShown());
        phone.tap("rb_accept").tap("bt_next");

        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
    }
}
