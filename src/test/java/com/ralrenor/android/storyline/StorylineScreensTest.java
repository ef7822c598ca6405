/*
 * Runs feed scenarios on a simulated phone against the shared stub server. Tests seed posts,
 * comments, likes, friendships and chat files through the accounts' API calls. They then drive the
 * screens by view-id name, visible text and popup-menu item id, and check both what the screen
 * shows and what the server holds. Pictures, PDFs and clips are made on the fly in the cache
 * directory and handed back to the app through the Gallery content provider, as if picked by the
 * user. Native graphics mode makes bitmaps really decode, compress and draw, which the picture and
 * status-dot checks rely on.
 */
package com.ralrenor.android.storyline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.peldezo.android.storyline.ViewIds;
import com.ralrenor.android.chat.modules.ChatScreensKt;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.services.NotificationListenerService;
import com.ralrenor.android.storyline.modules.actionlist.ui.activity.ActionListActivity;
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity;
import com.ralrenor.android.storyline.modules.detail.ui.activity.FullScreenActivity;
import com.ralrenor.android.storyline.modules.image.ui.activity.ImagesPreviewActivity;
import com.ralrenor.android.storyline.modules.onboarding.ui.activity.OnBoardingStorylineActivity;
import com.ralrenor.android.storyline.modules.posts.ui.activity.PostsActivity;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity;
import com.ralrenor.android.storyline.modules.specialty.ui.activity.SpecialtyActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The feed's jobs from the main screen, as a signed-in user reaches them: the feed, a post and its
 * comments, posting with attachments, mentions and privacy, the author's own posts, profiles and their
 * edits, and a tapped feed notification.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorylineScreensTest {

    /**
     * The Robolectric application, used for system services, resources, permission grants and the
     * cache directory where test files are written.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Before
    public void permissions() {
        // Runs before every test, so picking and attaching files does not stop at a storage
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void aUserOpensAPostCommentsPostsAndOpensTheirProfile() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        // The colleague's post is created before the user signs in, so it is in the feed shown
        // once the phone starts.
        String rounds = post(colleague, "Ward round at eight");
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");

        Phone phone = me.signIn();
        assertTrue(phone.describe(), phone.texts().contains("Ward round at eight"));
        // The first comment button in the feed opens that post's detail screen.
        phone.tap("buttonComment");
        assertTrue(phone.describe(), phone.current() instanceof DetailPostActivity);
        phone.tap("btnCommentDetailPost").type("editContentCommentPost", "I will be there").tap("nextButtonCommentPost").waitFor(500);
        assertTrue(phone.describe(), phone.texts().contains("I will be there"));
        // The server must hold exactly one comment on the post: the one just typed.
        assertEquals(1, me.call("GET", "/v1/articles/" + rounds + "/comments", null).getAsJsonArray().size());

        // back() returns to the feed, where the floating button opens the create screen. The
        // longer wait covers sending the post and the feed showing it.
        phone.back().tap("fabNewPost").type("editContentCreatePost", "Journal club on Friday").tap("nextButtonCreatePost").waitFor(1000);
        assertTrue(phone.describe(), phone.texts().contains("Journal club on Friday"));
        phone.tap("userName");
        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ada Lovelace"));
        // My posts is reached by its label rather than an id. tapText climbs from the label to the
        // nearest clickable row.
        tapText(phone, "My posts");
        assertTrue(phone.describe(), phone.current() instanceof PostsActivity);
        assertTrue(phone.describe(), phone.texts().contains("Journal club on Friday"));
    }

    @Test
    public void theAuthorEditsPinsAndDeletesAPost() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "Clinic closed on Monday");

        Phone phone = me.signIn();
        // The post's menu icon opens a popup. menu() then triggers the item by its id instead of
        // tapping a row.
        phone.tap("menuItemPost");
        menu(phone, ViewIds.edit);
        phone.type("editContentCreatePost", "Clinic closed on Tuesday").tap("nextButtonCreatePost").waitFor(1000);
        // The edit is read back from the server, not only from the screen.
        assertEquals("Clinic closed on Tuesday", article(me, id).get("content").getAsString());
        assertTrue(phone.describe(), phone.texts().contains("Clinic closed on Tuesday"));

        phone.tap("menuItemPost");
        // Pin and unpin go through the same popup, and each is read back from the server's pinned
        // flag.
        menu(phone, ViewIds.pinPost);
        assertTrue(article(me, id).get("pinned").getAsBoolean());
        phone.tap("menuItemPost");
        menu(phone, ViewIds.unpinPost);
        assertFalse(article(me, id).get("pinned").getAsBoolean());

        phone.tap("menuItemPost");
        menu(phone, ViewIds.delete);
        // Delete asks for confirmation first. Only after the confirm button is tapped is the
        // author's article list on the server expected to be empty.
        phone.tap("buttonConfirmDelete").waitFor(500);
        assertEquals(0, me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray().size());
        assertFalse(phone.describe(), phone.texts().contains("Clinic closed on Tuesday"));
    }

    @Test
    public void anEditedPostKeepsItsPicturesAndLosesTheOneRemoved() throws IOException {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        Phone phone = me.signIn();
        phone.tap("fabNewPost").type("editContentCreatePost", "New scanner in ward 3");
        // The file is a .jpg whose bytes are plain text. The app answers with the toast checked
        // below, and only the two photos attached next end up on the article.
        attach(phone, ViewIds.attachImages, damaged());
        assertEquals("The file could not be read.", ShadowToast.getTextOfLatestToast());
        // The same photo is attached twice. Each photo() call rewrites xray.png in the cache.
        attach(phone, ViewIds.attachImages, photo());
        attach(phone, ViewIds.attachImages, photo());
        phone.tap("nextButtonCreatePost").waitFor(1000);
        // This account posts nothing else, so the first article in the author's list on the server
        // is the one just created.
        String id = me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        JsonArray pictures = article(me, id).getAsJsonArray("attachments");
        assertEquals(2, pictures.size());

        phone.tap("menuItemPost");
        // Here the popup item is found as a view named edit, where other tests use menu() and the
        // item id.
        phone.tap("edit");
        phone.type("editContentCreatePost", "New scanner in ward 3 from Monday").tap("nextButtonCreatePost").waitFor(1000);
        // Changing only the text leaves the attachments equal to before, field by field, as
        // JsonArray equality compares them.
        assertEquals(pictures, article(me, id).getAsJsonArray("attachments"));

        phone.tap("menuItemPost");
        phone.tap("edit");
        // The first close button found removes the first picture. The one left must be the former
        // second picture, with the same _id and size.
        phone.tap("closeImageItem").tap("nextButtonCreatePost").waitFor(1000);
        JsonArray left = article(me, id).getAsJsonArray("attachments");
        assertEquals(1, left.size());
        assertEquals(pictures.get(1).getAsJsonObject().get("_id"), left.get(0).getAsJsonObject().get("_id"));
        assertEquals(pictures.get(1).getAsJsonObject().get("size"), left.get(0).getAsJsonObject().get("size"));
    }

    @Test
    public void aPictureOpensLargeAndALikeThereIsKept() throws IOException {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "X-ray of the week");
        // The picture is added through the API as a multipart upload, not through the screens.
        upload(me, id, photo(), "image/png");

        Phone phone = me.signIn();
        // image is the attachment's view in the feed; tapping it opens the preview.
        phone.tap("image").waitFor(1000);
        assertTrue(phone.describe(), phone.current() instanceof ImagesPreviewActivity);
        assertTrue(((ImageView) phone.find("imagePost")).getDrawable() instanceof BitmapDrawable);
        // as when the phone is turned: the page is built anew and still shows its picture
        phone.current().recreate();
        // After recreate the activity is a new instance. imagePost is looked up again after the
        // wait and must still hold a decoded bitmap.
        phone.waitFor(1000);
        assertTrue(((ImageView) phone.find("imagePost")).getDrawable() instanceof BitmapDrawable);
        phone.find("likeCheckbox").performClick();
        phone.waitFor(500);
        // The like given on the preview is kept on the server.
        assertTrue(article(me, id).get("isLiked").getAsBoolean());
    }

    @Test
    public void aDocumentOpensAndIsDownloaded() throws IOException {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "Discharge checklist");
        upload(me, id, pdf(), "application/pdf");

        Phone phone = me.signIn();
        phone.tap("image").waitFor(1000);
        assertTrue(phone.describe(), phone.current() instanceof ImagesPreviewActivity);
        // For a document the preview shows a download action. Clicking it must queue exactly one
        // request.
        assertTrue(shadowOf(phone.current()).getOptionsMenu().findItem(ViewIds.actionDownloadFile).isVisible());
        shadowOf(phone.current()).clickMenuItem(ViewIds.actionDownloadFile);

        DownloadManager downloads = app.getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        String attachment = article(me, id).getAsJsonArray("attachments").get(0).getAsJsonObject().get("url").getAsString();
        // The queued request's Uri is the attachment url the server stored, read through
        // Robolectric's shadow of the request.
        assertEquals(attachment, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void aDocumentAndAVideoArePostedAndTheVideoPlaysFullScreen() throws Exception {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        Phone phone = me.signIn();
        phone.tap("fabNewPost").type("editContentCreatePost", "Sepsis protocol");
        attach(phone, ViewIds.attachDocuments, pdf());
        // The text is retyped with a URL on the stub server that carries the account's token.
        // After the wait, the attached document's file name must still be listed on the screen.
        phone.type("editContentCreatePost", "Sepsis protocol " + StubServer.shared().origin() + "/news?access_token=" + me.authToken).waitFor(1000);
        assertTrue(phone.describe(), phone.texts().contains("protocol.pdf"));
        phone.tap("nextButtonCreatePost").waitFor(1000);
        phone.tap("fabNewPost").type("editContentCreatePost", "Suturing technique");
        attach(phone, ViewIds.attachVideos, clip());
        phone.tap("nextButtonCreatePost").waitFor(1000);

        // Two articles are expected, with the newest first: the video post at index 0 and the
        // document post at index 1.
        JsonArray mine = me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray();
        assertEquals(2, mine.size());
        assertEquals("video/mp4", firstAttachmentType(mine.get(0).getAsJsonObject()));
        assertEquals("application/pdf", firstAttachmentType(mine.get(1).getAsJsonObject()));

        // The first comment button is the video post's. Its detail holds the player, whose
        // fullscreen control must open FullScreenActivity.
        phone.tap("buttonComment").tap("exo_fullscreen");
        assertTrue(phone.describe(), phone.current() instanceof FullScreenActivity);
    }

    @Test
    public void aPostIsPublishedForContactsOnly() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        Phone phone = me.signIn();
        // Tapping the header opens the choice of who can see the post.
        phone.tap("fabNewPost").type("editContentCreatePost", "Staff meeting notes").tap("headerCreatePost");
        tapText(phone, "My contacts");
        // The first ImageButton in the privacy toolbar leaves the choice. The create screen's
        // access label must then read My contacts.
        first(phone.find("toolbarPrivacy"), ImageButton.class).performClick();
        phone.waitFor(300);
        assertEquals("My contacts", ((TextView) phone.find("accessCreatePost")).getText().toString());
        phone.tap("nextButtonCreatePost").waitFor(1000);

        JsonObject created = me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray().get(0).getAsJsonObject();
        // The server stores this choice as CONTACTS.
        assertEquals("CONTACTS", created.get("privacyType").getAsString());
    }

    @Test
    public void aContactIsMentionedInAPost() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        // The two are friends, so the colleague can show up as a mention suggestion.
        me.befriend(colleague);

        Phone phone = me.signIn();
        phone.tap("fabNewPost").type("editContentCreatePost", "Thanks ");
        EditText field = (EditText) phone.find("editContentCreatePost");
        // The caret is put at the end before "@Be" goes in, as when a user types it there.
        field.setSelection(field.length());
        field.append("@Be");
        // The wait lets the suggestion list fill; its first row is taken as the friend whose name
        // starts with Be.
        phone.waitFor(500);
        RecyclerView mentions = (RecyclerView) phone.find("listMentionsCreatePost");
        mentions.getChildAt(0).performClick();
        phone.waitFor(300).tap("nextButtonCreatePost").waitFor(1000);

        String content = me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray().get(0).getAsJsonObject().get("content").getAsString();
        // The stored text holds the mention as @ followed by the friend's user id, not the shown
        // name. trim drops any space around the content.
        assertEquals("Thanks @" + colleague.userId, content.trim());
    }

    @Test
    public void aPostIsSharedWithTheSharersWords() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        String original = post(colleague, "New guideline on asthma");
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");

        Phone phone = me.signIn();
        // Sharing the colleague's post opens the create screen, where the sharer's own words are
        // typed.
        phone.tap("buttonShare").type("editContentCreatePost", "Worth a read").tap("nextButtonCreatePost").waitFor(1000);

        JsonObject shared = me.call("GET", "/v1/articles/user?email=" + me.email, null).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Worth a read", shared.get("content").getAsString());
        // The shared article keeps the original post as its parent.
        assertEquals(original, shared.getAsJsonObject("parent").get("_id").getAsString());
    }

    @Test
    public void theLikersAndTheAuthorOfAPostAreShown() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        String id = post(colleague, "Vaccination campaign");
        // The author likes their own post, so the likers list has exactly that name to show.
        colleague.call("POST", "/v1/articles/" + id + "/actions/like", null);
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");

        Phone phone = me.signIn();
        // The likes count on the detail screen opens the list of likers.
        phone.tap("buttonComment").tap("txtv_likes_counts_detail_post");
        assertTrue(phone.describe(), phone.current() instanceof ActionListActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz"));

        // The detail screen's toolbar opens the author's profile.
        phone.back().tap("toolbarDetailPost");
        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz"));
    }

    @Test
    public void aColleaguesSharedFilesListTwoDocumentsOfTheSameName() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        post(colleague, "Lab results are in");
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        // writeTo returns the chat room id. Two files with the same name but different bytes are
        // then sent into that room.
        String rid = ChatScreensKt.writeTo(colleague, me, "Two reports");
        ChatScreensKt.sendFile(colleague, rid, "report.pdf", "application/pdf", "%PDF-1.4 March".getBytes());
        ChatScreensKt.sendFile(colleague, rid, "report.pdf", "application/pdf", "%PDF-1.4 April".getBytes());

        Phone phone = me.signIn();
        // The detail's toolbar leads to the colleague's profile, where the shared files are
        // listed.
        phone.tap("buttonComment").tap("toolbarDetailPost").waitFor(1000);
        tapText(phone, "Shared files");
        // Both files must be listed rather than merged by name: exactly two shown texts equal
        // report.pdf.
        assertEquals(phone.describe(), 2, phone.texts().stream().filter("report.pdf"::equals).count());
    }

    @Test
    public void aCommentIsLikedEditedAndDeleted() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "Night shift swap?");
        JsonObject comment = new JsonObject();
        comment.addProperty("content", "I can take Tuesday");
        // The comment is seeded through the API before the phone starts.
        me.call("POST", "/v1/articles/" + id + "/comments", comment);

        Phone phone = me.signIn();
        // The like button on the comment must raise the server's likesCount to 1.
        phone.tap("buttonComment").tap("radioButtonLike").waitFor(300);
        assertEquals(1, firstComment(me, id).getAsJsonObject("metaData").get("likesCount").getAsInt());

        phone.tap("menuItemComment");
        menu(phone, ViewIds.edit);
        phone.type("editContentCommentPost", "I can take Wednesday").tap("nextButtonCommentPost").waitFor(500);
        assertEquals("I can take Wednesday", firstComment(me, id).get("content").getAsString());
        // After an edit, the comment shows the edited-time format string filled with the
        // under-a-minute text, both taken from the app's resources.
        assertTrue(phone.describe(), phone.texts().contains(app.getString(com.peldezo.android.storyline.StringRes.edited_time,
                app.getString(com.peldezo.android.storyline.StringRes.postTimeLessMinute))));

        phone.tap("menuItemComment");
        menu(phone, ViewIds.delete);
        // Deleting leaves the post with no comments on the server.
        phone.tap("buttonConfirmDelete").waitFor(500);
        assertEquals(0, me.call("GET", "/v1/articles/" + id + "/comments", null).getAsJsonArray().size());
    }

    @Test
    public void aCommentIsAnsweredInItsThread() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "Who covers Saturday?");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject comment = new JsonObject();
        comment.addProperty("content", "I can");
        colleague.call("POST", "/v1/articles/" + id + "/comments", comment);

        Phone phone = me.signIn();
        phone.tap("buttonComment").tap("reply");
        TextView answer = (TextView) phone.find("editContentCommentPost");
        // The reply field is prefilled with the commenter's name, a U+FEFF character, a comma and
        // a space. The test types after this prefix so it stays intact.
        assertEquals("@Ben Ortiz\uFEFF, ", answer.getText().toString());
        phone.type("editContentCommentPost", answer.getText() + "thank you").tap("nextButtonCommentPost").waitFor(500);

        JsonArray replies = firstComment(me, id).getAsJsonArray("children");
        assertEquals(1, replies.size());
        // On the server the name becomes @ plus the user id, and the U+FEFF character is gone.
        assertEquals("@" + colleague.userId + ", thank you", replies.get(0).getAsJsonObject().get("content").getAsString());
        assertTrue(phone.describe(), phone.texts().contains("1 replies"));
        // The post shows two comments: the seeded one and the reply.
        assertTrue(phone.describe(), phone.texts().contains("2 comments"));

        // Editing the reply leaves the post's count of comments as it was.
        RecyclerView list = (RecyclerView) phone.find("postDetailRecycler");
        // as a user scrolls down to the reply, which the list may have added below the screen
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The wait gives the list time to bind the row scrolled into view before it is searched.
        phone.waitFor(300);
        ArrayList<View> reply = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains "thank you", ignoring case. The parent
        // of the matched text view is the reply's row, which holds its menu button.
        list.findViewsWithText(reply, "thank you", View.FIND_VIEWS_WITH_TEXT);
        ((View) reply.get(0).getParent()).findViewById(ViewIds.menuItemComment).performClick();
        menu(phone, ViewIds.edit);
        // The edit is typed with the same name prefix, so the server again turns it into the @user
        // id form.
        phone.type("editContentCommentPost", "@Ben Ortiz\uFEFF, thank you, Ben").tap("nextButtonCommentPost");
        String edited = "@" + colleague.userId + ", thank you, Ben";
        // Polls at most 50 times, with 200 ms waits, so about 10 seconds, until the reply's
        // content on the server is the edited text. The assertion after the loop reports a
        // timeout.
        for (int i = 0; i < 50 && !edited.equals(firstComment(me, id).getAsJsonArray("children").get(0).getAsJsonObject().get("content").getAsString()); i++) {
            phone.waitFor(200);
        }
        assertEquals(edited, firstComment(me, id).getAsJsonArray("children").get(0).getAsJsonObject().get("content").getAsString());
        // Editing a reply must leave the post's comment count at two.
        assertTrue(phone.describe(), phone.texts().contains("2 comments"));
    }

    @Test
    public void aCommentShowsTheNameOfAMentionedContact() {
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        me.befriend(colleague);
        post(me, "Night shift covered");

        Phone phone = me.signIn();
        phone.tap("buttonComment").tap("btnCommentDetailPost").type("editContentCommentPost", "Thanks ");
        EditText field = (EditText) phone.find("editContentCommentPost");
        field.setSelection(field.length());
        field.append("@Be");
        phone.waitFor(500);
        ((RecyclerView) phone.find("listMentionsCommentPost")).getChildAt(0).performClick();
        field.append("for the cover");
        phone.tap("nextButtonCommentPost").waitFor(500);
        // On screen the mention reads as the friend's name, giving this whole sentence.
        assertTrue(phone.describe(), phone.texts().contains("Thanks @Ben Ortiz for the cover"));
    }

    @Test
    public void hashtagsAreFollowedFromTheFeedsWelcome() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        // A post with the #neurology hashtag gives the feed's welcome screen a tag to follow.
        post(me, "Notes on #neurology");

        Phone phone = me.signIn();
        // The welcome screen is started directly from the main screen.
        phone.current().startActivity(new Intent(app, OnBoardingStorylineActivity.class));
        phone.waitFor(500);
        tapText(phone, "Follow");
        JsonArray followed = me.call("GET", "/v1/subscriptions/hashtags/followed?email=" + me.email, null).getAsJsonArray();
        assertEquals(1, followed.size());
        // Exactly one hashtag is followed, and it is stored without its #.
        assertEquals("neurology", followed.get(0).getAsJsonObject().getAsJsonObject("hashtag").get("content").getAsString());
    }

    @Test
    public void theOwnProfileSetsStatusNameAndPicture() throws IOException {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        post(me, "Hello colleagues");
        Phone phone = me.signIn();
        // The profile shows the presence the server reports, "online" once the app's socket has signed in.
        for (int i = 0; i < 100 && !"online".equals(me.call("GET", "/api/v1/users.getStatus?userId=" + me.userId, null)
                .getAsJsonObject().get("status").getAsString()); i++) {
            // Up to 100 waits of 200 ms, about 20 seconds, until the server reports the user
            // online.
            phone.waitFor(200);
        }
        phone.tap("userName");

        tapText(phone, "Online");
        // Tapping the current status label opens the choices, and picking Busy must reach the
        // server as busy.
        tapText(phone, "Busy");
        assertEquals("busy", me.call("GET", "/api/v1/users.getStatus?userId=" + me.userId, null).getAsJsonObject().get("status").getAsString());
        ArrayList<View> busy = new ArrayList<>();
        phone.current().getWindow().getDecorView().findViewsWithText(busy, "Busy", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup row = (ViewGroup) busy.get(0).getParent();
        // The status dot is taken to be the view just before the Busy label in its row. It must
        // already be laid out, because createBitmap throws on a zero width or height.
        View dot = row.getChildAt(row.indexOfChild(busy.get(0)) - 1);
        Bitmap shot = Bitmap.createBitmap(dot.getWidth(), dot.getHeight(), Bitmap.Config.ARGB_8888);
        dot.draw(new android.graphics.Canvas(shot));
        // Drawing the dot into the bitmap and reading its centre pixel checks the busy colour that
        // is actually painted, not only a property.
        assertEquals(app.getColor(com.peldezo.android.storyline.ColorRes.statusBusy), shot.getPixel(dot.getWidth() / 2, dot.getHeight() / 2));

        phone.tap("action_edit_profile");
        ArrayList<View> changePhoto = new ArrayList<>();
        // Change photo is matched by content description, not by shown text.
        phone.current().getWindow().getDecorView().findViewsWithText(changePhoto, "Change photo", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        changePhoto.get(0).performClick();
        tapText(phone, "Gallery");
        // The gallery answers the screen's pick with the generated photo.
        answerPick(phone, photo());
        phone.type("nameInputLayout", "Augusta");
        tapText(phone, "Save");
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity);
        assertTrue(phone.describe(), phone.texts().contains("Augusta Lovelace"));
        assertEquals("Augusta Lovelace", me.call("GET", "/v1/profile?userId=" + me.userId, null).getAsJsonObject().get("name").getAsString());
        // The avatar is fetched straight from the stub server by username. A successful, non-empty
        // body shows that the new picture was uploaded.
        try (Response avatar = new OkHttpClient().newCall(new Request.Builder().url(StubServer.shared().origin() + "/avatar/" + me.username).build()).execute()) {
            assertTrue(avatar.toString(), avatar.isSuccessful() && avatar.body().bytes().length > 0);
        }
    }

    @Test
    public void theMainAndOtherSpecialtiesAreChosen() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        post(me, "Hello colleagues");
        Phone phone = me.signIn();
        phone.tap("userName");
        tapText(phone, "My specialty");
        tapText(phone, "Main specialty");
        RecyclerView all = (RecyclerView) phone.find("specialty_list");
        // The first row's name is read from its first TextView before it is chosen. It is then
        // compared with the screen and the server's main specialty.
        String chosen = ((TextView) first(all.getChildAt(0), TextView.class)).getText().toString();
        all.getChildAt(0).performClick();
        tapText(phone, "Save");
        phone.waitFor(500);

        assertTrue(phone.describe(), phone.current() instanceof SpecialtyActivity);
        assertTrue(phone.describe(), phone.texts().contains(chosen));
        assertEquals(chosen, me.call("GET", "/v1/profile?userId=" + me.userId, null).getAsJsonObject()
                .getAsJsonObject("specialty").get("name").getAsString());

        tapText(phone, "Other specialties");
        all = (RecyclerView) phone.find("specialty_list");
        all.getChildAt(1).performClick();
        phone.waitFor(300);
        // Rows 1 and 2 are picked with a short wait between them, so the server must list two
        // extra specialties.
        all.getChildAt(2).performClick();
        tapText(phone, "Save");
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof SpecialtyActivity);
        assertEquals(2, me.call("GET", "/v1/profile?userId=" + me.userId, null).getAsJsonObject().getAsJsonArray("specialtyExtra").size());
    }

    @Test
    public void anIdentityProofIsSent() throws IOException {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        post(me, "Hello colleagues");
        Phone phone = me.signIn();
        phone.tap("userName");
        tapText(phone, "My identity proof");
        tapText(phone, "Select a picture");
        tapText(phone, "Gallery");
        answerPick(phone, photo());
        tapText(phone, "Save");
        phone.waitFor(500);

        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity);
        // The image_document field on the user record shows that the proof reached the server.
        assertTrue(me.call("GET", "/api/v1/users?access_token=" + me.accessToken, null).getAsJsonObject().has("image_document"));
    }

    @Test
    public void aTappedFeedNotificationOpensItsPost() {
        StubAccount me = StubAccount.signUp("Ada", "Lovelace");
        String id = post(me, "Grand rounds moved to noon");
        Phone main = me.signIn();

        JsonObject data = new JsonObject();
        data.addProperty("itemType", "article");
        data.addProperty("itemId", id);
        // The service is built without create(). onMessageReceived gets a message built as a push
        // would arrive, whose data field holds the article's item type and id as JSON.
        Robolectric.buildService(NotificationListenerService.class).get().onMessageReceived(new RemoteMessage.Builder("app@fcm")
                .addData("gcm.n.e", "1").addData("gcm.n.title", "Ben Ortiz commented on your post").addData("data", data.toString()).build());
        main.waitFor(200);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();

        // The last notification posted is taken as the one from this message. Its content intent
        // is replayed on a fresh phone, which must open the post's detail.
        Phone phone = Phone.start(shadowOf(posted.get(posted.size() - 1).contentIntent).getSavedIntent());
        assertTrue(phone.describe(), phone.current() instanceof DetailPostActivity);
        assertTrue(phone.describe(), phone.texts().contains("Grand rounds moved to noon"));
    }

    private static String post(StubAccount author, String content) {
        JsonObject body = new JsonObject();
        body.addProperty("content", content);
        body.addProperty("privacyType", "ALL");
        // The server answers a new article with an array; the first element's _id is returned.
        // privacyType ALL keeps the post visible to any account in these tests.
        return author.call("POST", "/v1/articles", body).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
    }

    private static JsonObject article(StubAccount as, String id) {
        return as.call("GET", "/v1/articles/" + id, null).getAsJsonObject();
    }

    private static JsonObject firstComment(StubAccount as, String id) {
        return as.call("GET", "/v1/articles/" + id + "/comments", null).getAsJsonArray().get(0).getAsJsonObject();
    }

    private static String firstAttachmentType(JsonObject article) {
        return article.getAsJsonArray("attachments").get(0).getAsJsonObject().get("contentType").getAsString();
    }

    /** A file added to an article through the API, as the app's create screen sends it. */
    private static void upload(StubAccount as, String id, File file, String type) throws IOException {
        // The form carries an order field of 0 and a part named file, typed with the given media
        // type. The account's token goes in the X-Auth-Token header.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("order", "0")
                .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get(type))).build();
        Request request = new Request.Builder().url(StubServer.shared().origin() + "/v1/articles/" + id + "/attachments").post(body)
                .header("X-Auth-Token", as.authToken).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.toString(), response.isSuccessful());
        }
    }

    private static void menu(Phone phone, int item) {
        // Triggers the item with this id on the most recently shown popup menu, as a tap on that
        // row would, then waits.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
        phone.waitFor(500);
    }

    /** Picks a file from the attach menu of the create screen, through the phone's gallery. */
    private static void attach(Phone phone, int item, File file) {
        phone.tap("attachCreatePost");
        menu(phone, item);
        answerPick(phone, file);
    }

    /** The gallery the screen opened hands back this file. */
    private static void answerPick(Phone phone, File file) {
        ShadowActivity screen = shadowOf(phone.current());
        // Takes the activity the screen started for a result and answers it with OK and a Gallery
        // content Uri for the file. If nothing was started, pick is null and the call fails.
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Gallery.picked(file)));
        phone.waitFor(500);
    }

    /** A tap on the text shown on screen (in a dialog first), as a finger on that label would do. */
    private static void tapText(Phone phone, String text) {
        View view = null;
        // Shown dialogs are searched first, and the first match wins, because a dialog sits over
        // the activity. Only without a match is the activity's own window searched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = withText(dialog.getWindow().getDecorView(), text);
            }
        }
        if (view == null) {
            view = withText(phone.current().getWindow().getDecorView(), text);
        }
        assertTrue("no " + text + " on " + phone.describe(), view != null);
        // A label is often not clickable itself, so the nearest clickable ancestor gets the click.
        // If none is clickable, the click lands on the root view.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        phone.waitFor(300);
    }

    private static View withText(View view, String text) {
        // Views that are not shown are skipped with their whole subtree, so hidden text is never
        // matched.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the whole text; a partial match does not count.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first matching descendant is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View first(View view, Class<? extends View> type) {
        // Depth-first: the view itself, then its children in order. The first instance of the type
        // wins; with none, the result is null.
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private File photo() throws IOException {
        File file = new File(app.getCacheDir(), "xray.png");
        // A 64x48 picture filled with one colour, written as a PNG into the cache. Each call
        // overwrites xray.png.
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF607D8B);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A picture file whose bytes are no picture. */
    private File damaged() throws IOException {
        File file = new File(app.getCacheDir(), "scan.jpg");
        Files.write(file.toPath(), "not a picture".getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    /** A one-page PDF. */
    private File pdf() throws IOException {
        // Three objects: the catalog, the page tree and one 200x200 page, numbered 1 to 3 in this
        // order.
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 4\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            // Each xref entry is its object's byte offset, which is the builder's length just
            // before the object is appended; ASCII keeps characters and bytes equal. The first
            // object follows the 9-character header, so its entry is 0000000009 00000 n.
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        // startxref must give the xref table's offset, which is where the objects end.
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 4 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        File file = new File(app.getCacheDir(), "protocol.pdf");
        Files.write(file.toPath(), pdf.toString().getBytes(StandardCharsets.US_ASCII));
        return file;
    }

    /** A one-second clip, made with the ffmpeg the video conversion uses. */
    private File clip() throws Exception {
        File file = new File(app.getCacheDir(), "suture.mp4");
        // Uses ffmpeg's lavfi test source to make a one-second 160x120 clip at 10 frames per
        // second in yuv420p. -y overwrites an earlier file, and ffmpeg's output goes to the test's
        // own console.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-loglevel", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
                "-pix_fmt", "yuv420p", file.getAbsolutePath()).inheritIO().start();
        // A non-zero exit fails the test. If ffmpeg is not on the path, start throws before this
        // line.
        assertEquals(0, ffmpeg.waitFor());
        return file;
    }
}
