/*
 * Drives the change-password flow on a Robolectric phone against the stub server from
 * StubServer.shared(). A new account goes from the "action_you" tab through its profile to the
 * edit screen and opens Change password by its label. It tries a wrong current password, then the
 * right one. The two helpers work on the live view tree: type reaches inside a compound password
 * field, and click searches the window for a label. The last step signs in with the new password
 * to check the change on the server's side.
 */
package com.ralrenor.android.presentation.ui.myProfile.changePassword;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Changing the password from the profile's edit screen: only with the current one; the new password then signs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    @BeforeClass
    public static void server() {
        // The stub server is started once for the class, before any test creates accounts on it.
        StubServer.shared();
    }

    @Test
    public void theNewPasswordSignsIn() {
        String ana = Accounts.email("ana");
        Accounts.create(ana, "Ana", "Alba");

        Phone phone = Phone.launch().tap("action_you").tap("profileRow").tap("action_edit_profile");
        // The edit screen's rows have no ids, so the row is found by its visible label from the
        // window's root view.
        click(phone.current().getWindow().getDecorView(), "Change password");
        phone.waitFor(100);
        assertTrue(phone.describe(), phone.current() instanceof ChangePasswordActivity);
        // Save starts disabled while all three fields are empty.
        assertFalse(phone.find("bt_save").isEnabled());
        type(phone, "etp_current_password", "Wrong789");
        type(phone, "etp_new_password", "Better456");
        type(phone, "etp_confirm_password", "Better456");
        phone.tap("bt_save");
        // a wrong current password changes nothing
        assertTrue(phone.describe(), phone.current() instanceof ChangePasswordActivity && phone.texts().contains("toast: "
                + RuntimeEnvironment.getApplication().getString(R.string.error_generic)));

        // Only the current password is retyped. The new and confirm fields keep "Better456" from
        // the failed attempt, because the same screen stayed open.
        type(phone, "etp_current_password", Accounts.PASSWORD);
        phone.tap("bt_save");

        assertTrue(phone.describe(), phone.texts().contains("toast: "
                + RuntimeEnvironment.getApplication().getString(R.string.myprofile_change_password_saved_message)));
        // The last step signs in with the new password.
        Accounts.signIn(ana, "Better456");
    }

    /** Types into the text field of an EditTextPassword. */
    private static void type(Phone phone, String idName, String text) {
        // The id names the compound password view, whose real input is its child et_value.
        EditText field = phone.find(idName).findViewById(R.id.et_value);
        // The field takes focus before its text is set, then the phone runs for 100 ms so the
        // screen can react to the new text.
        field.requestFocus();
        field.setText(text);
        phone.waitFor(100);
    }

    /** Taps the shown view with this text (the edit screen's rows have no ids). */
    private static boolean click(View view, String text) {
        // Depth-first search: a TextView matches only if it is shown and its text has exactly
        // these characters. For "Change password", a hidden copy or "Change password…" is passed
        // over.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The first match clicks and returns true, which stops the search in every
                // enclosing loop. If nothing matches, false comes back and nothing is clicked.
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
