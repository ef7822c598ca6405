/*
 * A Robolectric test in which another app's ACTION_SEND of a PDF is started directly at
 * ForwardActivity. The user searches for a colleague, picks them and confirms the forward. It then
 * checks that the app ends in the chat and that the newest entry in the server's history for that
 * room is a PDF file.
 */
package com.ralrenor.android.presentation.ui.forward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralrenor.android.chat.modules.ChatScreensKt;
import com.ralrenor.android.chat.modules.chat.ui.activity.ChatActivity;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** Another app shares a file into the app; the user sends it to a colleague. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void aSharedFileIsForwardedToAContact() throws Exception {
        StubAccount ana = StubAccount.signUp("Ana", "Alba");
        StubAccount bea = StubAccount.signUp("Bea", "Bosch");
        ana.befriend(bea);
        // The rid of the direct room from Bea's message is used below to read that room's history.
        String rid = ChatScreensKt.writeTo(bea, ana, "Send me the report");
        ChatScreensKt.documents();
        // Writes a small file named report.pdf, holding a PDF header, into the app's cache
        // directory.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.pdf").toPath(), "%PDF-1.4".getBytes());
        ana.signIn();

        // As the system hands it on: the shared stream also as the intent's clip.
        Uri uri = Uri.parse("content://documents.example/report.pdf");
        Intent share = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                .setClassName(RuntimeEnvironment.getApplication(), ForwardActivity.class.getName());
        // The same content URI goes in both EXTRA_STREAM and the clip data.
        share.setClipData(ClipData.newRawUri(null, uri));
        // Typing Bea's name into the search narrows the contacts, so the first row clicked next is
        // Bea.
        Phone phone = Phone.start(share).type("msvForward", "Bea");
        ((RecyclerView) phone.find("rvForwardContacts")).getChildAt(0).performClick();
        phone.waitFor(200).tap("activity_forward_confirm").waitFor(1000);

        assertTrue(phone.describe(), phone.current() instanceof ChatActivity);
        // The first entry read from the history of Bea's room is taken as the forwarded message.
        JsonObject sent = ChatScreensKt.history(bea, rid, 2, phone).get(0);
        assertEquals(phone.describe(), "application/pdf", sent.getAsJsonObject("file").get("type").getAsString());
    }
}
