package com.ralrenor.android.presentation.ui.signUp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.main.MainActivity;
import com.ralrenor.android.storyline.modules.onboarding.ui.activity.OnBoardingStorylineActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sign-up from a fresh install: the five pages, the login that follows, onboarding, the feed's follow step
 * over the main tabs, which a new stand-in fills with hashtags of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aNewUserSignsUpLogsInAndFollowsAHashtagTheStandInOffers() {
        Phone phone = Phone.launch().tap("btRegister");
        assertTrue(phone.describe(), phone.current() instanceof SignUpActivity);

        // Country: the row takes the tap
        ((View) phone.find("tv_country_name").getParent()).performClick();
        phone.waitFor(0).tap("bt_next");
        // Role
        phone.tap("ll_role_student").tap("bt_next");
        // E-mail and password
        String email = "new." + System.nanoTime() + "@mail.example";
        typeInto(phone, "ett_email", email);
        typeInto(phone, "ett_password", "Secret123");
        phone.tap("bt_next");
        // Terms: accepting enables Next, which sends the registration
        phone.tap("rl_accept").tap("bt_next");
        assertTrue(phone.describe(), phone.texts().contains(
                phone.current().getString(R.string.signup_finished_message)));
        // Confirmation: Next logs in; a new user has no name yet, so onboarding asks for it
        phone.tap("bt_next");
        phone.type("editName", "Ada").type("editSurname", "Lovelace").tap("btOnBoardingContinue");

        assertTrue(phone.describe(), phone.current() instanceof OnBoardingStorylineActivity);
        // no post carries a hashtag yet: the follow step offers the stand-in's own
        assertTrue(phone.describe(), phone.texts().contains("#cardiology"));
        phone.tap("btnFollowHashtagItem").tap("btnNextStep");
        assertTrue(phone.describe(), phone.current() instanceof MainActivity);
        JsonArray followed = StubAccount.signUp("Ben", "Ortiz")
                .call("GET", "/v1/subscriptions/hashtags/followed?email=" + email, null).getAsJsonArray();
        assertEquals(1, followed.size());
    }

    @Test
    public void aWeakPasswordKeepsNextOff() {
        Phone phone = Phone.launch().tap("btRegister");
        ((View) phone.find("tv_country_name").getParent()).performClick();
        phone.waitFor(0).tap("bt_next").tap("ll_role_student").tap("bt_next");

        typeInto(phone, "ett_email", "weak." + System.nanoTime() + "@mail.example");
        typeInto(phone, "ett_password", "secret123");
        assertFalse(phone.current().findViewById(R.id.bt_next).isEnabled());

        typeInto(phone, "ett_password", "Secret123");
        assertTrue(phone.current().findViewById(R.id.bt_next).isEnabled());
        assertEquals(View.VISIBLE, phone.find("tv_validated").getVisibility());
    }

    @Test
    public void anEmailAlreadyInUseIsRefused() {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        Phone phone = Phone.launch().tap("btRegister");
        ((View) phone.find("tv_country_name").getParent()).performClick();
        phone.waitFor(0).tap("bt_next").tap("ll_role_student").tap("bt_next");
        typeInto(phone, "ett_email", ana.email);
        typeInto(phone, "ett_password", "Secret123");
        phone.tap("bt_next").tap("rl_accept").tap("bt_next");

        assertTrue(phone.describe(), phone.current() instanceof SignUpActivity && phone.texts().contains(
                phone.current().getString(R.string.my_profile_dialog_username_already_exists)));
    }

    /** Both fields of the user-data page are the same compound view: type into the one named. */
    private static void typeInto(Phone phone, String field, String text) {
        EditText editText = phone.find(field).findViewById(R.id.et_value);
        editText.requestFocus();
        editText.setText(text);
        phone.waitFor(0);
    }
}
