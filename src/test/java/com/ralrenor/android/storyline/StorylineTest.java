/*
 * Runs the feed screens under Robolectric against StubServer and checks the results both on screen
 * and through the server's HTTP API. Before each test, signIn resets the cached feed database,
 * registers and logs in a new account, and puts that account's tokens and profile into
 * SharedPreferencesManager and MyApplication. Each test then prepares data over HTTP, opens an
 * activity with Phone, acts on views by name and reads the outcome back. The helpers call and send
 * build and run the JSON requests; any status that is not a success fails the test with the
 * method, path, code and body.
 */
package com.ralrenor.android.storyline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.storyline.modules.create.ui.activity.CreatePostActivity;
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity;
import com.ralrenor.android.storyline.modules.hashtag.ui.activity.HashtagDetailActivity;
import com.ralrenor.android.storyline.domain.repository.room.StorylineDatabase;
import com.ralrenor.android.storyline.modules.posts.ui.activity.PostsActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The feed's jobs against the stand-in server, as a signed-in user does them on the feed's screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorylineTest {

    /**
     * Shared by every test; send is the only place it executes requests.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Used for intents, permission grants, string lookups, the cache directory and the Room
     * database.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in by signIn for each test; token is the access token that tests pass to call as
     * X-Auth-Token.
     */
    private String email;
    private String token;

    /**
     * Starts the server once per class; the helpers call shared() again only to read its origin.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    /** A new account on the server, signed in to the app as the login leaves it. */
    @Before
    public void signIn() {
        // Runs first so that the next StorylineDatabase lookup opens a new instance instead of the
        // previous test's cached one.
        freshDatabase();
        JsonObject user = account();
        email = user.get("email").getAsString();
        token = user.get("accessToken").getAsString();
        // The login answer carries two tokens: accessToken goes to updateAccessToken and authToken
        // to updateToken.
        SharedPreferencesManager.updateAccessToken(token);
        SharedPreferencesManager.updateToken(user.get("authToken").getAsString());
        MyProfile profile = new MyProfile();
        profile.setEmail(email);
        profile.setFirstname("Ana");
        profile.setNickname(user.get("nickname").getAsString());
        MyApplication.getInstance().setMyUserId(user.get("userId").getAsString());
        MyApplication.getInstance().setMyProfileData(profile);
        MyApplication.getInstance().initProviders();
        // Both storage permissions are granted up front so attach flows do not stop at a prompt;
        // the document picker test denies them again itself.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void theFeedListsPostsAndALikeIsKept() {
        String postId = post(token, "Morning rounds");
        // Pins the post through the API so the test can later check that liking it unpinned it.
        call("POST", "/v1/articles/" + postId + "/pin", token, new JsonObject());

        Phone phone = Phone.start(new Intent(app, PostsActivity.class).putExtra(PostsActivity.EXTRA_EMAIL, email));
        assertTrue(phone.describe(), phone.texts().contains("Morning rounds"));
        // The wait gives the like request time to reach the server before the article is read
        // back.
        phone.tap("buttonLike").waitFor(500);

        JsonObject article = call("GET", "/v1/articles/" + postId, token, null).getAsJsonObject();
        assertTrue(article.toString(), article.get("isLiked").getAsBoolean());
        // The account is new and only this user liked the post, so the count must be exactly 1.
        assertEquals(1, article.getAsJsonObject("metaData").get("likesCount").getAsInt());
        // a liked post is no longer kept on top for the one who liked it
        assertTrue(article.toString(), !article.get("pinned").getAsBoolean());
        // Restores the pin state, but only runs if every assertion above passed.
        call("POST", "/v1/articles/" + postId + "/unpin", token, new JsonObject());
    }

    @Test
    public void aCommentIsAddedToAPostAndShown() {
        String postId = post(token, "Rounds at eight");

        Phone phone = Phone.start(new Intent(app, DetailPostActivity.class).putExtra("idPost", postId));
        phone.tap("btnCommentDetailPost");
        // Types the comment and sends it, then waits for the server round trip before checking.
        phone.type("editContentCommentPost", "See you there").tap("nextButtonCommentPost").waitFor(500);

        assertTrue(phone.describe(), phone.texts().contains("toast: Your comment is published!"));
        assertTrue(phone.describe(), phone.texts().contains("See you there"));
        // The server must hold exactly this one comment for the post.
        assertEquals(1, call("GET", "/v1/articles/" + postId + "/comments", token, null).getAsJsonArray().size());

        // the comments of another post load; this post's comment stays stored
        Phone.start(new Intent(app, DetailPostActivity.class).putExtra("idPost", post(token, "Rounds at nine")));
        // Reads the Room table directly through its open helper, binding postId as the query
        // parameter.
        try (android.database.Cursor stored = StorylineDatabase.Companion.getAppDatabase(app, "").getOpenHelper().getReadableDatabase()
                .query("SELECT * FROM comments_post WHERE postId = ?", new Object[] {postId})) {
            // One row shows that loading the other post's comments did not remove this post's
            // stored comment.
            assertEquals(1, stored.getCount());
        }
    }

    @Test
    public void aPostIsCreatedWithTextAndAnImage() throws IOException {
        Phone phone = Phone.start(new Intent(app, CreatePostActivity.class));
        phone.type("editContentCreatePost", "New scanner in ward 3");
        phone.tap("attachCreatePost");
        // Tapping attach shows a popup menu; the latest one is taken and its images item triggered
        // by id.
        PopupMenu attach = ShadowPopupMenu.getLatestPopupMenu();
        attach.getMenu().performIdentifierAction(ViewIds.attachImages, 0);
        ShadowActivity screen = shadowOf(phone.current());
        // Robolectric records the pick request without showing anything, so the test answers it
        // with RESULT_OK and a Uri from Gallery.picked for the file written by photo.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.picked(photo())));
        // The first wait lets the image attach before sending; the second covers the upload.
        phone.waitFor(500).tap("nextButtonCreatePost").waitFor(1000);

        // Only this test's new account has written, so exactly one article is expected.
        JsonArray mine = call("GET", "/v1/articles/user?email=" + email, token, null).getAsJsonArray();
        assertEquals(1, mine.size());
        JsonObject created = mine.get(0).getAsJsonObject();
        assertEquals("New scanner in ward 3", created.get("content").getAsString());
        assertEquals(1, created.getAsJsonArray("attachments").size());
    }

    @Test
    public void theDocumentPickerOpensOnceStorageIsAllowed() {
        // Undoes the grants made in signIn so that choosing documents has to ask for storage
        // access.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Phone phone = Phone.start(new Intent(app, CreatePostActivity.class));
        phone.tap("attachCreatePost");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(ViewIds.attachDocuments, 0);
        ShadowActivity screen = shadowOf(phone.current());
        // Robolectric records the request but never answers it, so the test grants the asked
        // permissions and delivers the result itself with two GRANTED entries.
        ShadowActivity.PermissionsRequest asked = screen.getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        phone.current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        Intent chooser = screen.getNextStartedActivityForResult().intent;
        assertEquals("*/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void aHashtagAtTheEndIsHighlighted() {
        Phone phone = Phone.start(new Intent(app, CreatePostActivity.class));
        phone.type("editContentCreatePost", "Journal club on #cardio");

        Spanned text = ((TextView) phone.find("editContentCreatePost")).getEditableText();
        // Asks only for spans on the last character, so one colour span there means the tag ending
        // the text was highlighted.
        assertEquals(1, text.getSpans(text.length() - 1, text.length(), ForegroundColorSpan.class).length);
    }

    @Test
    public void aPostWithNoTextAndNoAttachmentIsRefused() {
        Phone phone = Phone.start(new Intent(app, CreatePostActivity.class));
        // Tapping next with neither text nor attachment.
        phone.tap("nextButtonCreatePost");

        assertTrue(phone.describe(), phone.texts().contains("toast: " + app.getString(com.peldezo.android.storyline.StringRes.postError)));
        // The refusal must also keep anything from reaching the server.
        assertEquals(0, call("GET", "/v1/articles/user?email=" + email, token, null).getAsJsonArray().size());
    }

    @Test
    public void aHashtagIsFollowedAndUnfollowed() {
        post(token, "Journal club on #cardiology");

        Phone phone = Phone.start(new Intent(app, PostsActivity.class).putExtra(PostsActivity.EXTRA_EMAIL, email));
        TextView content = (TextView) phone.find("text");
        ((Spanned) content.getText()).getSpans(0, content.length(), URLSpan.class)[0].onClick(content);
        phone.waitFor(300);
        assertTrue(phone.describe(), phone.current() instanceof HashtagDetailActivity);
        // The first tap follows the tag; the tap at the end unfollows it.
        phone.tap("actionFollowHashtag").waitFor(500);

        JsonArray followed = call("GET", "/v1/subscriptions/hashtags/followed?email=" + email, token, null).getAsJsonArray();
        assertEquals(1, followed.size());
        // The tag is stored without its leading #.
        assertEquals("cardiology", followed.get(0).getAsJsonObject().getAsJsonObject("hashtag").get("content").getAsString());

        phone.tap("actionFollowHashtag").waitFor(500);
        assertEquals(0, call("GET", "/v1/subscriptions/hashtags/followed?email=" + email, token, null).getAsJsonArray().size());
    }

    @Test
    public void aLinkWrittenTwiceAndATagStartingAnotherShowAsWritten() {
        // The same link twice, and #cardio is a prefix of #cardiology, to check that neither
        // confuses the span matching.
        String words = "Slides https://ward.example/a and https://ward.example/a on #cardio #cardiology";
        post(token, words);

        Phone phone = Phone.start(new Intent(app, PostsActivity.class).putExtra(PostsActivity.EXTRA_EMAIL, email));
        Spanned content = (Spanned) ((TextView) phone.find("text")).getText();
        // The shown text must equal what was written, with nothing duplicated or cut.
        assertEquals(words, content.toString());
        URLSpan[] tag = content.getSpans(words.indexOf("#cardiology"), words.length(), URLSpan.class);
        assertEquals(1, tag.length);
        // Spans from the start of #cardiology to the end must give one link, and it must point at
        // cardiology rather than cardio.
        assertTrue(tag[0].getURL(), tag[0].getURL().endsWith("/cardiology"));
    }

    @Test
    public void aReportIsSent() {
        // The post belongs to a second account, so the signed-in user reports someone else's post
        // from that account's feed.
        JsonObject other = account();
        post(other.get("accessToken").getAsString(), "Miracle cure, no side effects");

        Phone phone = Phone.start(new Intent(app, PostsActivity.class).putExtra(PostsActivity.EXTRA_EMAIL, other.get("email").getAsString()));
        phone.tap("menuItemPost");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(ViewIds.report_abuse, 0);
        phone.waitFor(500).tap("reportOptionFakeInformation");
        // Types the reason into the report dialog and confirms, then waits for the request.
        phone.type("reportCommentInput", "No evidence given").tap("responsePositive").waitFor(500);

        assertTrue(phone.describe(), phone.texts().contains(app.getString(com.peldezo.android.storyline.StringRes.reportSentMessage)));
    }

    /** Each test is a fresh start of the app: its feed database is opened anew, as in a new process. */
    private static void freshDatabase() {
        try {
            // Sets the class's static INSTANCE field to null by reflection; a missing field or
            // denied access fails setup with IllegalStateException.
            java.lang.reflect.Field instance = StorylineDatabase.class.getDeclaredField("INSTANCE");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new account on the server, signed up and signed in through its API. */
    private static JsonObject account() {
        // Eight characters of a random UUID make a new address on each call, so tests do not share
        // accounts.
        String mail = "u" + UUID.randomUUID().toString().substring(0, 8) + "@clinic.example";
        JsonObject register = new JsonObject();
        register.addProperty("email", mail);
        register.addProperty("password", "Secret-123");
        register.addProperty("agreementTerms", true);
        // The sign-up answer is not read; send still fails the test if the server refuses it.
        call("POST", "/api/v1/medsblaRegister", null, register);
        JsonObject login = new JsonObject();
        login.addProperty("email", mail);
        login.addProperty("password", "Secret-123");
        // The returned user object supplies email, accessToken, authToken, userId and nickname to
        // signIn.
        JsonObject user = call("POST", "/api/v1/users.ralrenorLogin", null, login).getAsJsonObject().getAsJsonObject("user");
        // a profile picture, as users have one
        RequestBody picture = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("image", "me.png", RequestBody.create(new byte[] {1}, MediaType.get("image/png"))).build();
        // Goes through send directly because it needs a multipart body and an X-User-Id header,
        // which call cannot build; it authenticates with authToken.
        send(new Request.Builder().url(StubServer.shared().origin() + "/api/v1/users.setAvatar").post(picture)
                .header("X-Auth-Token", user.get("authToken").getAsString()).header("X-User-Id", user.get("userId").getAsString()));
        return user;
    }

    /** An article on the server, written by the owner of this token; its id. */
    private static String post(String token, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("privacyType", "ALL");
        // The server answers with an array of articles; the _id of its first element is returned.
        return call("POST", "/v1/articles", token, body).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
    }

    /** A picture in the app's cache, as a gallery hands it over. */
    private File photo() throws IOException {
        // Same name on each call, so a later call overwrites the earlier file.
        File file = new File(app.getCacheDir(), "ward.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a blank 64 by 48 bitmap as PNG; PNG is lossless, so the quality value of 100
            // has no effect.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static JsonElement call(String method, String path, String token, JsonObject body) {
        Request.Builder request = new Request.Builder().url(StubServer.shared().origin() + path)
                .method(method, body == null ? null : RequestBody.create(body.toString(), MediaType.get("application/json")));
        // Register and login pass a null token, so they go out with no auth header.
        if (token != null) {
            request.header("X-Auth-Token", token);
        }
        return send(request);
    }

    private static JsonElement send(Request.Builder request) {
        // Method and path are read only for the failure message.
        String method = request.build().method();
        String path = request.build().url().encodedPath();
        // try-with-resources closes the response on every path, including the thrown
        // AssertionError.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            // Read before the status check so a failure message includes what the server said.
            String text = response.body().string();
            if (!response.isSuccessful()) {
                throw new AssertionError(method + " " + path + ": " + response.code() + " " + text);
            }
            // Returned as a JsonElement because callers expect an object for some paths and an
            // array for others.
            return JsonParser.parseString(text);
        } catch (IOException e) {
            // Wrapped unchecked so the helpers and tests need not declare IOException.
            throw new UncheckedIOException(e);
        }
    }
}
