package com.ralrenor.android.presentation.ui.contacts;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.data.room.db.ContactsDao;
import com.ralrenor.android.data.room.db.RalreNorDatabase;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractorImpl;
import com.ralrenor.android.domain.interactors.myprofile.setName.SetNameInteractorImpl;
import com.ralrenor.android.chat.domain.model.OnCreateRoomCallback;
import com.ralrenor.android.domain.interactors.chat.sendMessage.SendMessageInteractorImpl;
import com.ralrenor.android.domain.interactors.contacts.manageContacts.inviteUsersEmail.InviteUserEmailInteractorImpl;
import com.ralrenor.android.domain.models.AddFriendError;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.errors.DomainError;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Accounts on the stand-in server for the screens' tests, made through the app's own interactors
 * (sign-up signs the app in as the new user).
 */
public final class Accounts {

    public static final String PASSWORD = "Secret123";

    private Accounts() {
    }

    public static String email(String who) {
        return who + "." + System.nanoTime() + "@mail.example";
    }

    /** Signs a new user up with a name, so the app opens on the main tabs, and signs the app in as this user. */
    public static void create(String email, String name, String surname) {
        register(email, PASSWORD, UserItem.Role.STUDENT);
        await("name", done -> new SetNameInteractorImpl().runTask(name, surname, callback(done)));
        signIn(email, PASSWORD);
    }

    /** Signs a new user up through the app's own registration (a country, as the sign-up screens require), which signs the app in. */
    public static void register(String email, String password, UserItem.Role role) {
        RegisterData data = new RegisterData();
        data.setEmail(email);
        data.setPassword(password);
        data.setRole(role);
        data.setAgreementTerms(true);
        Country country = new Country();
        country.setId(1);
        data.setCountry(country);
        await("sign-up", done -> new RegisterInteractorImpl().runTask(data, callback(done)));
    }

    /** Signs the app in as an existing user. */
    public static void signIn(String email, String password) {
        await("sign-in", done -> SessionManager.getInstance().login(email, password, new SessionManager.CompleteLoginCallback() {
            @Override
            public void successCompleteLogin() {
                done.set(true);
            }

            @Override
            public void errorCompleteLogin(DomainError e) {
                done.set(e.getType());
            }
        }));
        settle();
    }

    /**
     * Signs the user of an earlier test out as the app's logout does, so the phone holds none of its
     * contacts: the app's databases outlive one test in the host's process.
     */
    public static void signOut() {
        SessionManager.getInstance().cleanUserData(false);
        ContactsDao contacts = RalreNorDatabase.getAppDatabase().contactsDao();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Room reads off the main thread
            FutureTask<Boolean> empty = new FutureTask<>(() -> contacts.getFriendsList().isEmpty() && contacts.getPhoneContactList().isEmpty());
            new Thread(empty).start();
            try {
                if (empty.get()) {
                    return;
                }
            } catch (InterruptedException | ExecutionException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("the phone still holds the earlier user's contacts");
    }

    /** The chat socket signs in behind the login's answer: lets it finish. */
    private static void settle() {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    /** The signed-in user (email) and the other user become friends; the app ends signed in as the other user. */
    public static void befriend(String email, String otherEmail) {
        await("invitation", done -> new InviteUserEmailInteractorImpl().runTask(Collections.singletonList(otherEmail), errors(done)));
        signIn(otherEmail, PASSWORD);
        await("acceptance", done -> new InviteUserEmailInteractorImpl().runTask(Collections.singletonList(email), errors(done)));
    }

    /** The signed-in user writes to another user, which opens a direct chat between them (retried while the chat socket signs in). */
    public static void write(String username, String text) {
        for (int attempt = 0; attempt < 5; attempt++) {
            AtomicReference<Object> done = new AtomicReference<>();
            new SendMessageInteractorImpl().sendMessage(username, "", text, false, new OnCreateRoomCallback() {
                @Override
                public void onRoomCreated(String roomId) {
                    done.set(true);
                }

                @Override
                public void onClickDelete() {
                }

                @Override
                public void onClickReply() {
                }

                @Override
                public void onCopyMessage() {
                }
            });
            if (poll(done, 5000)) {
                return;
            }
        }
        throw new AssertionError("no direct chat with " + username);
    }

    public static String username(String email) {
        return email.substring(0, email.indexOf('@'));
    }

    private static DomainCallback<List<AddFriendError>> errors(AtomicReference<Object> done) {
        return new DomainCallback<List<AddFriendError>>() {
            @Override
            public void success(List<AddFriendError> result) {
                done.set(result.isEmpty() ? Boolean.TRUE : result);
            }

            @Override
            public void error(DomainError error) {
                done.set(error);
            }
        };
    }

    private static DomainCallback<Boolean> callback(AtomicReference<Object> done) {
        return new DomainCallback<Boolean>() {
            @Override
            public void success(Boolean result) {
                done.set(result);
            }

            @Override
            public void error(DomainError error) {
                done.set(error.getType());
            }
        };
    }

    private static void await(String what, Consumer<AtomicReference<Object>> call) {
        AtomicReference<Object> done = new AtomicReference<>();
        call.accept(done);
        assertTrue(what + ": " + done.get(), poll(done, 20000));
    }

    /** Runs the main thread until the answer comes (true when it is a success). */
    private static boolean poll(AtomicReference<Object> done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return Boolean.TRUE.equals(done.get());
    }
}
