/*
 * Drives the app's You tab through the Phone helper against StubServer. One test opens each row
 * and checks the activity it leads to, plus the share chooser it starts. The other checks the
 * signed-in user's name, uploaded picture and online status, then logs out through the
 * confirmation dialog. Each test starts from a new StubAccount that signs in and taps onto the tab
 * before any check.
 */
package com.ralrenor.android.aboutyou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.help.HelpActivity;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.presentation.ui.settings.ui.SettingsActivity;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The "You" tab: the signed-in user with the picture it uploaded, its rows, and logging out from it.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutYouTest {

    /**
     * Runs once for the class, so the server is up before any account signs up.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void itsRowsOpenTheProfileHelpAndSettingsAndShareTheInvitation() {
        Phone phone = StubAccount.signUp("Ana", "Lopez").signIn().tap("action_you");
        // phone.describe() is the failure message, so a wrong screen reports what was actually
        // shown.
        assertTrue(phone.tap("profileRow").describe(), phone.current() instanceof ProfileActivity);
        // back() returns the same phone, so each row is tapped from the You tab again.
        assertTrue(phone.back().tap("aboutRow").describe(), phone.current() instanceof HelpActivity);
        assertTrue(phone.back().tap("settingsRow").describe(), phone.current() instanceof SettingsActivity);
        phone.back();

        // The started intent is read from the shadow application's queue of started activities,
        // not from the current screen.
        phone.find("shareRow").performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and that inner intent must carry
        // the invitation URL.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT)
                .contains(MyApplication.getInstance().getInvitationUrl()));
    }

    @Test
    public void showsTheSignedInUserAndLogsOut() throws IOException {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        // The picture is read from the app's own drawable file, so its decoded width can be
        // compared with what the screen shows.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/status_online.png"));
        RequestBody upload = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("image", "me.png", RequestBody.create(picture, MediaType.get("image/png"))).build();
        // The avatar is set directly on the server with the account's token and user-id headers
        // before sign-in, so the screen must load it from the server. The response is closed to
        // release its connection.
        new OkHttpClient().newCall(new Request.Builder().url(StubServer.shared().origin() + "/api/v1/users.setAvatar")
                .header("X-Auth-Token", user.authToken).header("X-User-Id", user.userId).post(upload).build()).execute().close();

        // waitFor(500) gives the tab time to load the name and the picture.
        Phone phone = user.signIn().tap("action_you").waitFor(500);
        assertTrue(phone.describe(), phone.texts().contains("Ana Lopez"));
        Drawable avatar = ((ImageView) phone.find("ivAvatar")).getDrawable();
        // Widths are compared instead of pixels: the shown drawable must have the uploaded image's
        // decoded width.
        assertEquals(BitmapFactory.decodeByteArray(picture, 0, picture.length).getWidth(), avatar.getIntrinsicWidth());
        // the app is connected to the chat server: the user shows as online
        assertEquals(R.drawable.statusOnline, shadowOf(phone.find("ivStatus").getBackground()).getCreatedFromResId());

        // Tapping the row shows a confirmation dialog before anything is logged out.
        phone.tap("logOutRow");
        assertTrue(phone.describe(), phone.texts().contains(phone.current().getString(R.string.logOutMessage)));
        // android:button1 is the platform's id for a dialog's positive button.
        phone.tap("android:button1").waitFor(1000);

        // After confirming, the app must leave MainActivity and clear the stored session token.
        assertFalse(phone.describe(), phone.current() instanceof MainActivity);
        assertEquals("", SharedPreferencesManager.getToken());
    }
}
