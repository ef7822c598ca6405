/*
 * Checks the notification history screen against server state. A second account likes or comments
 * on the author's post through the REST API. The author is then signed into the app, and the UI is
 * driven through Robolectric shadows. The unread count is read back from the notifications API by
 * unread(). Fixed 500 ms waits separate each UI action from the check that follows it. The push
 * test hands a built FCM message straight to NotificationListenerService and reads what the system
 * NotificationManager shows.
 */
package com.ralrenor.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.modules.main.ui.activity.NotificationsActivity;
import com.ralrenor.android.services.NotificationListenerService;
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The notification history: what others did with the user's posts, from the notifications API; a
 * notification opens its post; the list comes a page at a time. A push with a notification is shown,
 * and the main screen then tells of unread notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    @BeforeClass
    public static void server() {
        // Starts the shared server once, before any test in the class.
        StubServer.shared();
    }

    @Test
    public void listsTheUsersNotificationsMarksThemReadAndClearsAll() {
        // signUp gives each account a random email, so every test starts with no notifications.
        StubAccount author = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject post = new JsonObject();
        post.addProperty("content", "Case of the week");
        // The article POST answers with an array; the first element's _id is the new post's id.
        String postId = author.call("POST", "/v1/articles", post).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        // One like plus one comment makes the two unread notifications checked below.
        colleague.call("POST", "/v1/articles/" + postId + "/actions/like", null);
        colleague.call("POST", "/v1/articles/" + postId + "/comments", comment("Nice case"));

        Phone phone = author.signIn();
        // Clicks the options menu item on the current activity, the main screen, through its
        // shadow.
        shadowOf(phone.current()).clickMenuItem(com.ralrenor.android.R.id.action_notifications);
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof NotificationsActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz liked your post"));
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz commented on your post"));
        assertEquals(2, unread(author));

        RecyclerView list = (RecyclerView) phone.find("notificationsRecycler");
        // Opening the first row marks that one notification read on the server, so the count drops
        // from 2 to 1.
        list.getChildAt(0).performClick();
        phone.waitFor(500);
        assertEquals(1, unread(author));
        assertTrue(phone.describe(), phone.current() instanceof DetailPostActivity);
        phone.back();
        assertTrue(phone.describe(), phone.current() instanceof NotificationsActivity);

        // Unqualified R resolves to this test's own package, com.ralrenor.android.notifications.
        shadowOf(phone.current()).clickMenuItem(R.id.menu_notifications_mark_all);
        phone.waitFor(500);
        assertEquals(0, unread(author));

        shadowOf(phone.current()).clickMenuItem(R.id.menu_notifications_clear_all);
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.texts().contains(phone.current().getString(R.string.notifications_empty)));
        // The full list, not only unread items, is empty after clear all.
        assertEquals(0, author.call("GET", "/v1/notifications?transport=android-push-ralrenor&username=" + author.email, null)
                .getAsJsonArray().size());
    }

    @Test
    public void theNextPageLoadsWhenTheListReachesItsEndAndTheMainScreenStillTellsOfUnread() {
        StubAccount author = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject post = new JsonObject();
        post.addProperty("content", "Case of the week");
        String postId = author.call("POST", "/v1/articles", post).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        // 21 comments make one more than the 20 rows the first load shows, so the second page
        // holds exactly one.
        for (int i = 0; i < 21; i++) {
            colleague.call("POST", "/v1/articles/" + postId + "/comments", comment("Comment " + i));
        }

        Phone phone = author.signIn();
        shadowOf(phone.current()).clickMenuItem(com.ralrenor.android.R.id.action_notifications);
        phone.waitFor(500);
        RecyclerView list = (RecyclerView) phone.find("notificationsRecycler");
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to position 19, the last row of the first page, makes the list load the next
        // page: 20 becomes 21.
        list.scrollToPosition(19);
        phone.waitFor(500);
        assertEquals(21, list.getAdapter().getItemCount());

        // the unread check asks for the first page of unread items, whatever page the list is on
        list.getChildAt(0).performClick();
        phone.waitFor(500);
        // One of the 21 was opened and read; the server reports the other 20 as unread.
        assertEquals(20, unread(author));
        phone.back();
        // The first back leaves the post for the list; the second leaves the list for the main
        // screen.
        phone.back();
        phone.waitFor(500);
        // The main screen's icon carries the badge because unread items remain.
        assertEquals(com.ralrenor.android.R.drawable.icon_notification_white_badge, notificationsIcon(phone));
    }

    @Test
    public void aPushWithANotificationIsShownAndTheMainScreenTellsOfIt() {
        StubAccount author = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject post = new JsonObject();
        post.addProperty("content", "Case of the week");
        String postId = author.call("POST", "/v1/articles", post).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        Phone phone = author.signIn().waitFor(500);
        // No notification exists yet, so the icon shows no badge.
        assertEquals(com.ralrenor.android.R.drawable.icon_notification_white, notificationsIcon(phone));

        // Creates the server-side notification that later turns the icon to its badge form.
        colleague.call("POST", "/v1/articles/" + postId + "/actions/like", null);
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.notification.title", "Ben Ortiz");
        // The title and body under gcm.notification. are what the shown notification carries; the
        // body is checked below as EXTRA_TEXT.
        push.putString("gcm.notification.body", "Ben Ortiz liked your post");
        // The service's handler is called directly, so no FCM connection is involved.
        Robolectric.buildService(NotificationListenerService.class).get().onMessageReceived(new RemoteMessage(push));
        phone.waitFor(500);
        List<android.app.Notification> shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification was posted for the single push.
        assertEquals(1, shown.size());
        assertEquals("Ben Ortiz liked your post", shown.get(0).extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString());
        assertEquals(com.ralrenor.android.R.drawable.icon_notification_white_badge, notificationsIcon(phone));
    }

    private static int notificationsIcon(Phone phone) {
        // Gives the resource id the menu item's icon drawable was created from, so it can be
        // compared with R.drawable ids.
        return shadowOf(shadowOf(phone.current()).getOptionsMenu().findItem(com.ralrenor.android.R.id.action_notifications)
                .getIcon()).getCreatedFromResId();
    }

    private static JsonObject comment(String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("content", text);
        return comment;
    }

    private static int unread(StubAccount user) {
        // onlyUnread=true limits the answer to unread items; the account's email goes in the
        // username parameter, and the count is the array's size.
        return user.call("GET", "/v1/notifications?transport=android-push-ralrenor&onlyUnread=true&username=" + user.email, null)
                .getAsJsonArray().size();
    }
}
