/*
 * Exercises the app's Android services directly through Robolectric rather than through screens.
 * One test hands the messaging service a new token, then looks for that token on the notifications
 * API for the signed-in user. One builds an incoming telecom connection and checks that it is
 * active and passed to the bound call service. Two push contact requests and fire the first action
 * of their notifications, then check the server's friend lists and that no notification is left.
 * The helpers at the end build the pushed request, and find and tap a notification by its title.
 */
package com.ralrenor.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.telecom.Connection;
import android.telecom.ConnectionRequest;
import android.telecom.PhoneAccountHandle;

import com.google.gson.JsonObject;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.calls.manager.ComConnection;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The app's services as the system drives them: the messaging service as FCM does (a refreshed
 * device token is registered with the notifications API; a contact request arrives as a notification
 * whose Accept action answers it), and the telecom service, whose connections go to the call service.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    @BeforeClass
    public static void server() {
        // Fetched once before any test, so the stub server is set up before accounts are signed
        // up.
        StubServer.shared();
    }

    @Test
    public void aRefreshedTokenIsRegisteredForTheUser() {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        Phone phone = user.signIn();
        // The service is built and created outside any running system. onNewToken is called the
        // way the messaging library calls it on a token refresh, and the wait leaves time for the
        // registration request to complete before the token is removed below.
        Robolectric.buildService(NotificationListenerService.class).create().get().onNewToken("device-token-1");
        phone.waitFor(500);

        // the notifications API removes a token it has for the user, and answers 404 for any other
        user.call("DELETE", "/v1/transports/android-push-ralrenor?deviceToken=device-token-1", null);
    }

    @Test
    public void anIncomingTelecomConnectionIsActiveAndHandedToTheCallService() {
        // This created instance's binder is registered on the next line. A bindService for the
        // CallService component then receives this very binder instead of starting a new service.
        CallService calls = Robolectric.buildService(CallService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CallService.class), calls.onBind(null));
        List<ComConnection> handed = new ArrayList<>();
        // The listener is a Kotlin function type, hence the Unit.INSTANCE return. Each connection
        // it is given is recorded for the final check.
        calls.setConnectionListener(connection -> {
            handed.add(connection);
            return Unit.INSTANCE;
        });
        // The same handle is used both as the account argument and inside the request.
        PhoneAccountHandle account = new PhoneAccountHandle(
                new ComponentName(RuntimeEnvironment.getApplication(), TelecomConnectionService.class), "ralrenor_calls");

        Connection connection = Robolectric.buildService(TelecomConnectionService.class).create().get()
                .onCreateIncomingConnection(account, new ConnectionRequest(account, Uri.parse("sip:ben"), new Bundle()));
        // Runs whatever work is queued on the main looper before the connection's state and the
        // recorded list are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Connection.STATE_ACTIVE, connection.getState());
        // Exactly one connection, this one, must have reached the call service's listener.
        assertEquals(List.of(connection), handed);
    }

    @Test
    public void aContactRequestIsAcceptedFromItsNotification() throws PendingIntent.CanceledException {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount colleague = StubAccount.signUp("Ben", "Ortiz");
        // The invite gives the server a pending request from the colleague for the user to accept.
        colleague.invite(user);

        Phone phone = user.signIn();
        pushRequest(colleague, "Ben Ortiz");
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The single pushed request must produce exactly one notification, titled with the name
        // passed to pushRequest.
        assertEquals(1, shown.size());
        assertEquals("Ben Ortiz", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // actions[0] is taken as the Accept action. Sending its PendingIntent does what tapping
        // that button would.
        shown.get(0).actions[0].actionIntent.send();
        phone.waitFor(500);
        // The colleague now appears in the user's friend list on the server.
        assertTrue(user.call("GET", "/api/v1/friends.getFriendsList", null).toString().contains(colleague.email));
        // Accepting also removes the notification.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void twoContactRequestsAreEachAcceptedFromTheirOwnNotification() throws PendingIntent.CanceledException {
        StubAccount user = StubAccount.signUp("Ana", "Lopez");
        StubAccount ben = StubAccount.signUp("Ben", "Ortiz");
        StubAccount cara = StubAccount.signUp("Cara", "Diaz");
        Phone phone = user.signIn();
        // Both requests are made and pushed before any is accepted, so two notifications stand
        // side by side. Each is titled with its sender's username, which is what
        // acceptFromItsNotification matches on.
        for (StubAccount colleague : List.of(ben, cara)) {
            colleague.invite(user);
            pushRequest(colleague, colleague.username);
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());

        // Accepting the first colleague's request must leave the second one pending, as the two
        // friend lists on the next lines confirm.
        acceptFromItsNotification(ben, user, phone);
        assertTrue(ben.call("GET", "/api/v1/friends.getFriendsList", null).toString().contains(user.email));
        assertFalse(cara.call("GET", "/api/v1/friends.getFriendsList", null).toString().contains(user.email));
        acceptFromItsNotification(cara, user, phone);
        assertTrue(cara.call("GET", "/api/v1/friends.getFriendsList", null).toString().contains(user.email));
        // Both notifications are gone once each has been accepted.
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());
    }

    /** The push of the colleague's contact request (shown as name) reaches the app. */
    private static void pushRequest(StubAccount colleague, String name) {
        // The ejson type marks the push as a contact request. The title is the given name, and the
        // body is that name followed by a fixed phrase.
        JsonObject ejson = new JsonObject();
        ejson.addProperty("type", "newFriendRequest");
        colleague.push(name, name + " wants to connect", ejson);
    }

    /** Taps Accept on the notification titled with the colleague's name and waits for them to be friends. */
    private static void acceptFromItsNotification(StubAccount colleague, StubAccount user, Phone phone) throws PendingIntent.CanceledException {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only notifications whose title equals the colleague's username get their first action
        // sent. A duplicate title would fire each match; other notifications are left alone.
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            if (colleague.username.equals(shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())) {
                shown.actions[0].actionIntent.send();
            }
        }
        // Polls the colleague's friend list at most 20 times, with 500 ms waits, so up to about 10
        // seconds, and stops as soon as the user's email appears. If it never appears, the method
        // returns quietly and the caller's own assertion fails.
        for (int i = 0; i < 20 && !colleague.call("GET", "/api/v1/friends.getFriendsList", null).toString().contains(user.email); i++) {
            phone.waitFor(500);
        }
    }
}
