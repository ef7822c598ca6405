package com.ralrenor.android.presentation.ui.splash;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.ui.freshscreen.FreshScreenActivity;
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
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        Phone phone = Phone.launch();

        assertTrue(phone.describe(), phone.current() instanceof SplashActivity);
        assertTrue(phone.describe(), phone.texts().contains(app.getString(R.string.dialog_lbl_no_network_connection_message)));
        phone.tap("android:button1");
        assertTrue(phone.describe(), phone.current() == null);
    }
}
