package com.ralrenor.android.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.modules.main.ui.activity.NotificationsActivity;
import com.ralrenor.android.storyline.modules.detail.ui.activity.DetailPostActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The notification history: what others did with the user's posts, from the notifications API; a
 * notification opens its post.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationHistoryTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void listsTheUsersNotificationsMarksOneReadAndClearsAll() {
        StubAccount author = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject post = new JsonObject();
        post.addProperty("content", "Case of the week");
        String postId = author.call("POST", "/v1/articles", post).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        colleague.call("POST", "/v1/articles/" + postId + "/actions/like", null);
        colleague.call("POST", "/v1/articles/" + postId + "/comments", comment("Nice case"));

        Phone phone = author.signIn();
        shadowOf(phone.current()).clickMenuItem(com.ralrenor.android.R.id.action_notifications);
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.current() instanceof NotificationsActivity);
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz liked your post"));
        assertTrue(phone.describe(), phone.texts().contains("Ben Ortiz commented on your post"));
        assertEquals(2, unread(author));

        RecyclerView list = (RecyclerView) phone.find("notificationsRecycler");
        list.getChildAt(0).performClick();
        phone.waitFor(500);
        assertEquals(1, unread(author));
        assertTrue(phone.describe(), phone.current() instanceof DetailPostActivity);
        phone.back();
        assertTrue(phone.describe(), phone.current() instanceof NotificationsActivity);

        shadowOf(phone.current()).clickMenuItem(R.id.menu_notifications_clear_all);
        phone.waitFor(500);
        assertTrue(phone.describe(), phone.texts().contains(phone.current().getString(R.string.notifications_empty)));
        assertEquals(0, author.call("GET", "/v1/notifications?transport=android-push-ralrenor&username=" + author.email, null)
                .getAsJsonArray().size());
    }

    private static JsonObject comment(String text) {
        JsonObject comment = new JsonObject();
        comment.addProperty("content", text);
        return comment;
    }

    private static int unread(StubAccount user) {
        return user.call("GET", "/v1/notifications?transport=android-push-ralrenor&onlyUnread=true&username=" + user.email, null)
                .getAsJsonArray().size();
    }
}
