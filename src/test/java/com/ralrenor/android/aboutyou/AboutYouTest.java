package com.ralrenor.android.aboutyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The "You" tab: the signed-in user, and logging out from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutYouTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void showsTheSignedInUserAndLogsOut() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        Phone phone = user.signIn().tap("action_you");
        assertTrue(phone.describe(), phone.texts().contains("Ana Lopez"));

        phone.tap("logOutRow");
        assertTrue(phone.describe(), phone.texts().contains(phone.current().getString(R.string.logOutMessage)));
        phone.tap("android:button1").waitFor(1000);

        assertFalse(phone.describe(), phone.current() instanceof MainActivity);
        assertEquals("", SharedPreferencesManager.getToken());
    }
}
