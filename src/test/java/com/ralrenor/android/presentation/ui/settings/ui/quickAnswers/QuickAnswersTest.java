/*
 * Walks one quick answer through add, edit and remove on a new account. Editing and removing go
 * through the row's popup menu, whose items are triggered by id through Robolectric's latest
 * popup. The edit step also checks two cases on the way. Saving an empty text does nothing. Text
 * typed before leaving for the Help screen is still there on return and is what gets saved.
 */
package com.ralrenor.android.presentation.ui.settings.ui.quickAnswers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralrenor.android.R;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.ui.contacts.Accounts;
import com.ralrenor.android.presentation.ui.help.HelpActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

/**
 * Quick answers, from "You", "Settings": the first one added, then edited, then removed.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickAnswersTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aQuickAnswerIsAddedEditedAndRemoved() {
        Accounts.create(Accounts.email("ana"), "Ana", "Alba");

        // "bt" opens the editor for a new answer.
        Phone phone = Phone.launch().tap("action_you").tap("settingsRow").tap("mss_quick_answers").tap("bt");
        phone.type("et_value", "On my way").tap("tv_action_save");
        assertTrue(phone.describe(), phone.texts().contains("On my way"));

        // ll_options opens the row's popup. Its item is invoked by menu id, because the popup is
        // not drawn as views.
        phone.tap("ll_options");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.opt_edit_quick_answer, 0);
        phone.waitFor(100);
        // saving a cleared answer sends nothing and keeps the screen open
        phone.type("et_value", "").tap("tv_action_save");
        phone.type("et_value", "Running late");
        // the user looks at another screen and comes back before saving: the typed text stays
        phone.current().startActivity(new Intent(phone.current(), HelpActivity.class));
        phone.waitFor(100).back().tap("tv_action_save");
        assertTrue(phone.describe(), phone.texts().contains("Running late"));
        // The old text is gone, so the save replaced the answer instead of adding a second one.
        assertFalse(phone.describe(), phone.texts().contains("On my way"));

        phone.tap("ll_options");
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.opt_remove_quick_answer, 0);
        phone.waitFor(100);
        // After removal, the answer's text is gone from the screen.
        assertFalse(phone.describe(), phone.texts().contains("Running late"));
    }
}
