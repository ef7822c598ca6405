/*
 * Drives contact blocking, unblocking and translation through the app's interactors and
 * repositories against the shared StubServer. Each blocking test signs in through the
 * SessionManagerTest helpers and polls until SocketManager reports CONNECTED. It then runs
 * interactors through call(), which blocks on await() and turns a DomainError into a test failure.
 * The blocked list comes back as LiveData that the test re-reads until its usernames match. After
 * each test the socket is disconnected, so the next test's login opens a socket of its own.
 */
package com.ralrenor.android.data.repositories;

import static com.ralrenor.android.data.managers.SessionManagerTest.PASSWORD;
import static com.ralrenor.android.data.managers.SessionManagerTest.await;
import static com.ralrenor.android.data.managers.SessionManagerTest.idle;
import static com.ralrenor.android.data.managers.SessionManagerTest.logIn;
import static com.ralrenor.android.data.managers.SessionManagerTest.register;
import static com.ralrenor.android.data.managers.SessionManagerTest.valueOf;
import static com.ralrenor.android.data.managers.SessionManagerTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonPrimitive;
import com.ralrenor.android.chat.domain.repository.remote.websocket.SocketManager;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.TranslationRequest;
import com.ralrenor.android.data.repositories.translation.TranslateRepositoryImpl;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.blockContact.BlockContactInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.getBlockedContacts.GetBlockedContactsInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.blockContacts.unblockContact.UnblockContactInteractorImpl;
import com.ralrenor.android.domain.models.BlockedUser;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.utils.Enums;
import com.ralrenor.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Blocking contacts and translating, through the app's interactors and repositories, against the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRepositoriesTest {

    /**
     * Starts the shared server once, before any test in the class.
     */
    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @After
    public void disconnect() {
        // Without this, the socket opened by one test's login would still be up when the next test
        // logs in as another user.
        SocketManager.getInstance().disconnect();
        idle();
    }

    @Test
    public void aBlockedContactIsListedThenUnblocked() {
        // Only the blocked side needs to exist on the server; the signed-in user is a fresh one
        // from register().
        StubAccount other = StubAccount.signUp("Bea", "Blocked");
        logIn(register(), PASSWORD);
        // The lambda gives null rather than false while not connected, so waitFor keeps polling;
        // every wait in this class uses that pattern.
        waitFor(() -> SocketManager.getInstance().getStatus().getValue() == SocketManager.State.CONNECTED ? true : null);
        GetBlockedContactsInteractorImpl blocked = new GetBlockedContactsInteractorImpl();

        // The type witness makes the callback a DomainCallback<Boolean>, as runTask expects; with
        // only assertEquals(Object, Object) to go by, T would be inferred as Object.
        assertEquals(Boolean.TRUE, UserRepositoriesTest.<Boolean>call(cb -> new BlockContactInteractorImpl().runTask(other.username, cb)));
        assertEquals(Boolean.TRUE, UserRepositoriesTest.<Boolean>call(blocked::loadBlockedContacts));
        // The LiveData arrives through the callback and is re-read with valueOf as it updates, so
        // later changes show without another call.
        LiveData<List<BlockedUser>> list = call(blocked::getBlockedContacts);
        // Usernames are joined with commas, so equality with one username means exactly one entry.
        waitFor(() -> usernames(valueOf(list)).equals(other.username) ? true : null);

        assertEquals(Boolean.TRUE, UserRepositoriesTest.<Boolean>call(cb -> new UnblockContactInteractorImpl().runTask(other.username, cb)));
        // The same LiveData object empties after the unblock, with no new load.
        waitFor(() -> valueOf(list).isEmpty() ? true : null);
    }

    @Test
    public void aContactUnblockedOnAnotherDeviceLeavesTheList() {
        // This user's own tokens are needed below to reach the chat socket directly, outside the
        // app.
        StubAccount me = StubAccount.signUp("Ana", "Lopez");
        StubAccount other = StubAccount.signUp("Uli", "Unblocked");
        logIn(me.email, PASSWORD);
        waitFor(() -> SocketManager.getInstance().getStatus().getValue() == SocketManager.State.CONNECTED ? true : null);
        GetBlockedContactsInteractorImpl blocked = new GetBlockedContactsInteractorImpl();
        assertEquals(Boolean.TRUE, UserRepositoriesTest.<Boolean>call(cb -> new BlockContactInteractorImpl().runTask(other.username, cb)));
        LiveData<List<BlockedUser>> list = call(blocked::getBlockedContacts);
        waitFor(() -> usernames(valueOf(list)).equals(other.username) ? true : null);

        // Unblocked on the server only, as from the user's other device.
        me.socketCall("ralrenorUnblockContacts", new JsonPrimitive(other.username));
        // After the server-only unblock, the load answers FALSE, and the list still empties.
        assertEquals(Boolean.FALSE, UserRepositoriesTest.<Boolean>call(blocked::loadBlockedContacts));
        waitFor(() -> valueOf(list).isEmpty() ? true : null);
    }

    @Test
    public void aTranslationComesBackTranslated() {
        // Holds either the text or the error's name, so a failure shows as a mismatched value in
        // the assertion instead of waitFor timing out.
        AtomicReference<Object> result = new AtomicReference<>();
        TranslationRequest request = new TranslationRequest(null, "Good morning", Enums.Language.EN, Enums.Language.DE, "0", "0");

        new TranslateRepositoryImpl().translate(request, new ResponseCallback<String>() {
            @Override
            public void success(String text) {
                result.set(text);
            }

            @Override
            public void error(ResponseError error) {
                result.set(error.getErrorName());
            }
        });

        // The stand-in translation service tags the text with the target language.
        assertEquals("[DE] Good morning", waitFor(result::get));
    }

    /** The data a domain callback got; fails on an error. */
    @SuppressWarnings("unchecked")
    private static <T> T call(java.util.function.Consumer<com.ralrenor.android.domain.callbacks.DomainCallback<T>> task) {
        // Gives back whatever the callback received, data or a DomainError.
        Object outcome = await(task);
        if (outcome instanceof com.ralrenor.android.presentation.errors.DomainError) {
            throw new AssertionError("error " + ((com.ralrenor.android.presentation.errors.DomainError) outcome).getType());
        }
        // The cast is unchecked, so a wrong type fails only where the caller uses the value.
        return (T) outcome;
    }

    private static String usernames(List<BlockedUser> users) {
        StringBuilder names = new StringBuilder();
        for (BlockedUser user : users) {
            // A comma goes before every name but the first; an empty list gives an empty string.
            names.append(names.length() == 0 ? "" : ",").append(user.getUsername());
        }
        return names.toString();
    }
}
