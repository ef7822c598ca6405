/*
 * Runs a new doctor's onboarding end to end against the stub server. It first seeds a colleague's
 * post with a hashtag and registers a doctor under a unique email. It then answers the gallery
 * pick with a generated PNG, picks a specialty, types a name and continues into the hashtag step.
 * That step refuses to go on until one hashtag is followed. Afterwards the test reads the result
 * back twice: the followed hashtags through the colleague's API calls, and the stored profile
 * through the chat server's login.
 */
package com.ralrenor.android.presentation.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.presentation.ui.onboarding.ui.activity.OnBoardingActivity;
import com.ralrenor.android.storyline.Gallery;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.android.storyline.modules.onboarding.ui.activity.OnBoardingStorylineActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Onboarding of a new doctor, who has no name yet: a picture from the gallery, the name and a
 * specialty, which the backend and the feed both keep, then at least one hashtag to follow.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingTest {

    /**
     * The Robolectric application supplies the cache directory for the picture and the shadow used
     * to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aNewDoctorGivesAPictureANameASpecialtyAndFollowsAHashtag() throws IOException {
        // A colleague publishes a post that carries #neurology, so the follow step has that
        // hashtag to offer later.
        JsonObject post = new JsonObject();
        post.addProperty("content", "Notes on #neurology");
        post.addProperty("privacyType", "ALL");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        colleague.call("POST", "/v1/articles", post);
        // nanoTime makes the address unique per run, so registering never clashes with accounts
        // already on the shared server.
        String email = "doc." + System.nanoTime() + "@mail.example";
        Accounts.register(email, Accounts.PASSWORD, UserItem.Role.DOCTOR);

        Phone phone = Phone.launch();
        assertTrue(phone.describe(), phone.current() instanceof OnBoardingActivity);
        // Storage permissions are granted before the avatar button is tapped, so picking from the
        // gallery goes ahead.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // android:button1 is the positive button of the dialog the avatar button opens.
        phone.tap("btSelectAvatarOnboarding").tap("android:button1");
        // the gallery hands back a picture
        ShadowActivity screen = shadowOf(phone.current());
        // The activity the screen started for a result stands for the gallery. The screen receives
        // RESULT_OK with the URI of the generated picture, as if the user had chosen it.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.picked(picture())));
        // One second lets the screen take in the picked picture before the form is filled.
        phone.waitFor(1000);

        Spinner specialties = (Spinner) phone.find("spinnerSpecialities");
        // Index 2 is simply a choice that is not the first. Its label is read back so the check at
        // the end compares with whatever text that entry has.
        specialties.setSelection(2);
        String specialty = String.valueOf(specialties.getSelectedItem());
        phone.type("editName", "Ada").type("editSurname", "Lovelace").tap("btOnBoardingContinue");

        assertTrue(phone.describe(), phone.current() instanceof OnBoardingStorylineActivity);
        assertTrue(phone.describe(), phone.texts().contains("#neurology"));
        // With no hashtag followed, Next keeps the screen and shows a toast.
        phone.tap("btnNextStep");
        assertTrue(phone.describe(), phone.current() instanceof OnBoardingStorylineActivity);
        assertTrue(phone.describe(), phone.texts().contains("toast: Follow at least one hashtag."));
        phone.tap("btnFollowHashtagItem").tap("btnNextStep");
        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        // The colleague's account queries the new doctor's followed hashtags by email. Exactly one
        // is expected: the one followed above.
        JsonArray followed = colleague.call("GET", "/v1/subscriptions/hashtags/followed?email=" + email, null).getAsJsonArray();
        assertEquals(1, followed.size());
        // The stored profile is read through the chat server's login. It must hold the typed first
        // name, the chosen specialty's name and an avatar.
        JsonObject user = login(email).getAsJsonObject("user");
        assertEquals("Ada", user.get("first_name").getAsString());
        assertEquals(specialty, user.getAsJsonObject("specialty").get("name").getAsString());
        assertTrue(user.toString(), user.has("image_avatar"));
    }

    private File picture() throws IOException {
        // Writes a blank 64 by 64 ARGB bitmap as a PNG into the cache directory. PNG is lossless,
        // so the quality argument of 100 has no effect.
        File file = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The account as the chat server's login gives it. */
    private static JsonObject login(String email) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", "Secret123");
        // Posts the email and a fixed password as JSON to the stub server's login endpoint.
        Request request = new Request.Builder().url(StubServer.shared().origin() + "/api/v1/users.ralrenorLogin")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // try-with-resources closes the response once its body has been parsed as a JSON
            // object.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
