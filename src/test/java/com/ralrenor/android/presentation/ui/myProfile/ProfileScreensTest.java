/*
 * Walks the profile's own screens from You, Profile. A student picks a university from the
 * selector, adds a degree, saves, and later picks a different university. A doctor adds a work
 * centre and a service. An account is deleted, signed out and then refused by the server. Results
 * are checked on screen and through login, which posts to the server's login endpoint and returns
 * the raw body, so saved values are matched as quoted JSON strings. tapText and click find rows by
 * their visible label, and addItem with lastField fills list fields.
 */
package com.ralrenor.android.presentation.ui.myProfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.android.presentation.ui.login.LoginActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The profile's own screens, from "You", "Profile": a student's university and degree, a
 * doctor's work centre and service, and deleting the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aStudentAddsAUniversityAndADegreeThenChangesTheUniversity() throws IOException {
        String ana = Accounts.email("ana");
        Accounts.create(ana, "Ana", "Alba");

        // Phone.launch() goes to action_you with no sign-in step, so the account made by
        // Accounts.create must already be signed in.
        Phone phone = Phone.launch().tap("action_you").tap("profileRow");
        tapText(phone, R.string.academic_background_title_read_only);
        phone.tap("ett_university");
        // The first selector entry is chosen and its shown text is kept, so the check below does
        // not depend on which universities are listed.
        View first = ((RecyclerView) phone.find("rv_selector")).getChildAt(0);
        String university = ((TextView) first.findViewById(R.id.tv_selectable)).getText().toString();
        first.performClick();
        phone.waitFor(100);
        addItem(phone, "st_degrees", "Medicine");
        phone.tap("bt_save");

        assertTrue(phone.describe(), phone.texts().contains("Medicine"));
        String account = login(ana, Accounts.PASSWORD);
        // Matching with the quotes, as in "Medicine", keeps a longer value that merely contains
        // the text from passing.
        assertTrue(account, account.contains("\"" + university + "\"") && account.contains("\"Medicine\""));

        tapText(phone, R.string.academic_background_title_read_only);
        phone.tap("ll_options");
        // ll_options opens a PopupMenu, and Robolectric's latest-popup record lets its edit item
        // be triggered directly.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.opt_edit, 0);
        phone.waitFor(100).tap("ett_university");
        // rv_selector must hold at least two entries, because child 1 is the new choice.
        View second = ((RecyclerView) phone.find("rv_selector")).getChildAt(1);
        String after = ((TextView) second.findViewById(R.id.tv_selectable)).getText().toString();
        second.performClick();
        phone.waitFor(100);
        addItem(phone, "st_degrees", "Medicine");
        phone.tap("bt_save");

        account = login(ana, Accounts.PASSWORD);
        // The old university must be gone from the account, so the edit has to replace it rather
        // than add a second entry.
        assertTrue(account, account.contains("\"" + after + "\"") && !account.contains("\"" + university + "\""));
    }

    @Test
    public void aDoctorAddsAWorkCentreAndAService() throws IOException {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");

        Phone phone = ana.signIn().tap("action_you").tap("profileRow");
        tapText(phone, R.string.work_experience_title_read_only);
        phone.type("et_add_medical_center", "General Hospital");
        addItem(phone, "st_services", "Cardiology");
        phone.tap("bt_save");

        assertTrue(phone.describe(), phone.texts().contains("General Hospital"));
        String account = login(ana.email, StubAccount.PASSWORD);
        assertTrue(account, account.contains("\"General Hospital\"") && account.contains("\"Cardiology\""));
    }

    @Test
    public void aDeletedAccountIsSignedOutAndGone() throws IOException {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");

        Phone phone = ana.signIn().tap("action_you").tap("profileRow").tap("action_edit_profile");
        tapText(phone, R.string.sl_label_delete_account);
        phone.tap("tv_action_confirm");
        // The reason is set by clicking its radio button before the delete action is tapped.
        phone.find("rb_reason_little_use").performClick();
        phone.waitFor(100).tap("tv_action_delete");
        String deleted = phone.current().getString(R.string.delete_account_delete_account_message);
        // the server's answer comes back through the interactor's executor: wait for it
        for (int i = 0; i < 20 && !phone.texts().contains(deleted); i++) {
            phone.waitFor(500);
        }
        assertTrue(phone.describe(), phone.texts().contains(deleted));
        phone.tap("android:button1");
        // the logout deletes the push token on the server first; for the deleted account that request waits on a relogin
        for (int i = 0; i < 180 && !(phone.current() instanceof LoginActivity); i++) {
            phone.waitFor(500);
        }

        // The loop above gives up after 180 polls of 500 ms, about 90 s, and reaching
        // LoginActivity earlier ends it.
        assertTrue(phone.describe(), phone.current() instanceof LoginActivity);
        assertEquals("", SharedPreferencesManager.getToken());
        // The server itself must now refuse the login with a body containing "not registered".
        assertTrue(login(ana.email, StubAccount.PASSWORD).contains("not registered"));
    }

    /** Taps the row that shows this text (the profile's rows have no ids). */
    private static void tapText(Phone phone, int text) {
        String label = RuntimeEnvironment.getApplication().getString(text);
        assertTrue(phone.describe(), click(phone.current().getWindow().getDecorView(), label));
        phone.waitFor(100);
    }

    private static boolean click(View view, String text) {
        // A match needs a shown TextView whose text equals the label exactly, and contentEquals
        // compares the String with any CharSequence, a Spanned included.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            // Labels are often not clickable themselves, so the walk climbs parents until it finds
            // a clickable one. If it reaches the top without one, performClick is called on the
            // topmost view.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth-first in child order, so the first shown match is clicked
                // and the search stops there.
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Adds an entry to a list field: "Add", the text, then the keyboard's Done. */
    private static void addItem(Phone phone, String list, String text) {
        View field = phone.find(list);
        // Clicking tv_elem inside the list field should give it a new entry field, which lastField
        // then finds.
        field.findViewById(R.id.tv_elem).performClick();
        EditText entry = lastField(field);
        entry.setText(text);
        // IME_ACTION_DONE is delivered as the keyboard's Done key would deliver it.
        entry.onEditorAction(EditorInfo.IME_ACTION_DONE);
        phone.waitFor(100);
    }

    private static EditText lastField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        EditText found = null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText field = lastField(((ViewGroup) view).getChildAt(i));
                // Each non-null result overwrites found, so the last EditText in depth-first order
                // wins; for example, with fields A then B the result is B, and it is null when
                // there is none.
                found = field != null ? field : found;
            }
        }
        return found;
    }

    /** The chat server's answer to a login (the account, or why there is none). */
    private static String login(String email, String password) throws IOException {
        // The body is built as text, with the email and password inserted as given.
        String body = "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}";
        Request request = new Request.Builder().url(StubServer.shared().origin() + "/api/v1/users.ralrenorLogin")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // The body is returned whatever the status code, so a refusal's message can be matched
            // as well as an account.
            return response.body().string();
        }
    }
}
