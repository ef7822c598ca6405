/*
 * Checks the main screen's shell. It covers each bottom tab's title and the notification badge
 * after another user likes the author's post. It covers a browsable deep link that selects the
 * my-network tab, and chat push notifications whose content intent opens the right ChatActivity,
 * started fresh or sent while the app runs. It also covers the avatar card on the chats list and
 * the disconnected bar after the network is dropped. Tests seed the server through StubAccount
 * REST and socket calls before signing in, then read results through Phone and Robolectric
 * shadows. pushChatMessage requires exactly one posted notification, and string resolves resources
 * by name.
 */
package com.ralrenor.android.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralrenor.android.R;
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.storyline.modules.profile.ui.ProfileActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The main screen: its tabs and the unread-notifications badge, a deep link that opens a tab, a
 * chat notification that opens its chat when tapped (the app in front or not), the card a
 * chat's picture opens, and the bar a lost network shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void theTabsShowTheirScreensAndTheBadgeTellsOfUnreadNotifications() {
        StubAccount author = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        JsonObject post = new JsonObject();
        post.addProperty("content", "Case of the week");
        // The article POST answers with an array, and the new post's _id is taken from its first
        // element.
        String postId = author.call("POST", "/v1/articles", post).getAsJsonArray().get(0).getAsJsonObject().get("_id").getAsString();
        // The colleague's like leaves an unread notification for the author, which the badge
        // assertion below expects.
        colleague.call("POST", "/v1/articles/" + postId + "/actions/like", null);

        Phone phone = author.signIn().waitFor(500);
        // The badge is checked through the drawable resource the menu icon was created from, so
        // R.drawable ids are compared rather than pixels.
        assertEquals(R.drawable.icon_notification_white_badge, shadowOf(shadowOf(phone.current()).getOptionsMenu()
                .findItem(R.id.action_notifications).getIcon()).getCreatedFromResId());

        // Each pair is a bottom-navigation id and the string resource of the title that tab sets.
        // action_home comes last, so its title is checked after switching away from it.
        String[][] tabs = {{"action_chats", "title_tab_chats"}, {"action_mynetwork", "title_tab_mynetwork"},
                {"action_tools", "title_tab_tools"}, {"action_you", "title_tab_you"}, {"action_home", "title_tab_storyline"}};
        for (String[] tab : tabs) {
            phone.tap(tab[0]);
            assertEquals(string(tab[1]), phone.current().getTitle().toString());
        }
    }

    @Test
    public void aDeepLinkOpensTheMainScreenOnItsTab() {
        StubAccount.signUp("Ana", "Lopez").signIn();
        // The path is the my_network string resource appended to the host, so the link follows
        // that resource's value.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.clinicapp.example" + string("my_network")))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app().getPackageName());
        // resolveActivity picks the activity whose intent filter matches the link, and setting it
        // as the component makes Phone.start launch exactly that activity.
        link.setComponent(link.resolveActivity(app().getPackageManager()));

        Phone phone = Phone.start(link);
        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        assertEquals(string("title_tab_mynetwork"), phone.current().getTitle().toString());
    }

    @Test
    public void aTappedChatNotificationOpensItsChat() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount sender = StubAccount.signUp("Ben", "Ortiz");
        // The sender opens a direct room with the user over the socket, and its rid is the room
        // the notification must open.
        String roomId = sender.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        Phone main = user.signIn();

        Notification posted = pushChatMessage(sender, roomId);
        // The wait runs between the push and reading the notification's intent.
        main.waitFor(200);

        // Robolectric's PendingIntent shadow gives back the wrapped Intent, which is started as a
        // new Phone, as when the app is opened from the notification shade.
        Phone phone = Phone.start(shadowOf(posted.contentIntent).getSavedIntent());
        assertTrue(phone.describe(), phone.current() instanceof ChatActivity);
        assertEquals(roomId, ((ChatActivity) phone.current()).getRoomId());
    }

    @Test
    public void aChatNotificationTappedWithTheAppInFrontOpensItsChat() throws PendingIntent.CanceledException {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount sender = StubAccount.signUp("Ben", "Ortiz");
        String roomId = sender.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        Phone phone = user.signIn();

        // Here the PendingIntent itself is sent while MainActivity runs, and the loop polls up to
        // 20 times at 500 ms, about 10 s, for ChatActivity to appear.
        pushChatMessage(sender, roomId).contentIntent.send();
        for (int i = 0; i < 20 && !(phone.current() instanceof ChatActivity); i++) {
            phone.waitFor(500);
        }
        assertTrue(phone.describe(), phone.current() instanceof ChatActivity);
        assertEquals(roomId, ((ChatActivity) phone.current()).getRoomId());
    }

    @Test
    public void aChatNotificationShowsTheWholeMessage() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount sender = StubAccount.signUp("Ben", "Ortiz");
        String roomId = sender.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        user.signIn();

        Notification posted = pushChatMessage(sender, roomId);
        // The text extra must equal the pushed body in full, sender prefix included.
        assertEquals("Ben Ortiz: See you at 10:30", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aChatsPictureOpensACardThatOpensTheProfileAndTheChat() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount friend = StubAccount.signUp("Ben", "Ortiz");
        user.befriend(friend);
        String roomId = friend.socketCall("createDirectMessage", new JsonPrimitive(user.username))
                .getAsJsonObject().get("rid").getAsString();
        JsonObject hello = new JsonObject();
        hello.addProperty("rid", roomId);
        hello.addProperty("msg", "Hello");
        // A message in the room gives the chats list a row whose iv_room_image can be tapped.
        friend.socketCall("sendMessage", hello);

        Phone phone = user.signIn().tap("action_chats").tap("iv_room_image");
        // Tapping the room picture must show chatlist_container, the card, on the chats screen.
        assertTrue(phone.describe(), phone.find("chatlist_container").isShown());
        phone.tap("btAvatarChatListProfile");
        assertTrue(phone.describe(), phone.current() instanceof ProfileActivity && phone.texts().contains("Ben Ortiz"));

        // back() returns from the profile to the list, and the card is opened again to try its
        // messages button.
        phone.back().tap("iv_room_image").tap("btAvatarChatListMessages");
        assertTrue(phone.describe(), phone.current() instanceof ChatActivity);
        assertEquals(roomId, ((ChatActivity) phone.current()).getRoomId());
    }

    @Test
    public void aLostNetworkShowsTheDisconnectedBarWithItsRetryAction() {
        Phone phone = StubAccount.signUp("Ana", "Lopez").signIn();
        // A null active network makes ConnectivityManager report no connection, and the broadcast
        // then tells registered receivers that connectivity changed.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        phone.waitFor(200);

        assertTrue(phone.describe(), phone.texts().contains(string("reconnection_bar_status_disconnected")));
        assertTrue(phone.describe(), phone.texts().contains(string("chat_lbl_retry")));
    }

    /** Hands the app a push of the sender's message in the room, as FCM does; returns the one notification posted. */
    private static Notification pushChatMessage(StubAccount sender, String roomId) {
        JsonObject ejson = new JsonObject();
        ejson.addProperty("rid", roomId);
        ejson.addProperty("type", "d");
        // rid ties the push to the room the sender created, and the notification posted for it
        // must carry an intent for that room.
        sender.push("Ben Ortiz", "Ben Ortiz: See you at 10:30", ejson);
        // Robolectric's notification manager shadow keeps every posted notification, so requiring
        // exactly one makes a duplicate or a missing post fail here.
        List<Notification> posted = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String string(String name) {
        // The resource is looked up by name at run time. An unknown name gives id 0, and getString
        // then throws Resources.NotFoundException.
        return app().getString(app().getResources().getIdentifier(name, "string", app().getPackageName()));
    }
}
