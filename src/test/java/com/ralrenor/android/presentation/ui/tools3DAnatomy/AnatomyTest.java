/*
 * Follows the tools tab into the 3D anatomy catalogue, down two levels to the skeleton's viewer.
 * It then checks what happens once the 3D SDK's licence check answers 403. openTheSkeletonViewer
 * does the walk and waits for the SDK's status. The first test checks that status and the frame
 * URL the WebView loaded. The second triggers the page-finished callback itself, pulls the model
 * URL out of the script the SDK then loads, and fetches that URL to see the refusal page in place
 * of the model.
 */
package com.ralrenor.android.presentation.ui.tools3DAnatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrivo.humansdk.HumanKit;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.tools3DAnatomy.toolsAnatomyDetail.ToolsAnatomyDetailActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The 3D anatomy tool: its catalogue and the 3D viewer, whose SDK licence the vendor's server
 * refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class AnatomyTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void theToolsTabLeadsThroughTheCatalogueToTheViewerWhoseLicenceIsRefused() {
        Phone phone = openTheSkeletonViewer();

        // A status of 403 from the licence check leaves the SDK marked not valid.
        assertEquals(403, HumanKit.getInstance().sdkStatus);
        assertFalse(HumanKit.getInstance().sdkValid);
        WebView viewer = (WebView) phone.find("web_view");
        // The viewer first loads a frame page served locally on the SDK's own port.
        assertEquals("http://localhost:" + HumanKit.port + "/viewerFrame.html", shadowOf(viewer).getLastLoadedUrl());
    }

    @Test
    public void theViewerWithTheRefusedLicenceShowsTheRefusalNotTheModel() throws IOException {
        Phone phone = openTheSkeletonViewer();
        assertEquals(403, HumanKit.getInstance().sdkStatus);

        // The frame page has loaded, as the phone's WebView reports: the SDK points the frame at the model.
        WebView viewer = (WebView) phone.find("web_view");
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // with the last URL. The SDK then loads a script into the WebView.
        shadowOf(viewer).getWebViewClient().onPageFinished(viewer, shadowOf(viewer).getLastLoadedUrl());
        String script = shadowOf(viewer).getLastLoadedUrl();
        // The model URL sits between "x.src='" and "';". The +7 skips the seven characters of the
        // opening marker.
        String page = script.substring(script.indexOf("x.src='") + 7, script.indexOf("';"));

        HttpURLConnection connection = (HttpURLConnection) new URL(page).openConnection();
        // The model URL answers 403. Its body is read from the error stream, because an error
        // response has no normal input stream.
        assertEquals(page, 403, connection.getResponseCode());
        String body = new String(connection.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("Licence refused"));
        assertFalse(body, body.contains("id=\"model\""));
    }

    /** Signs in and walks from the tools tab through the catalogue to the skeleton's viewer, until the licence check answers. */
    private static Phone openTheSkeletonViewer() {
        // The loop clicks each laid-out card whose title reads "3D Anatomy". Cards that are not
        // attached as children are not checked.
        Phone phone = StubAccount.signUp("Ana", "Lopez").signIn().tap("action_tools");
        RecyclerView tools = (RecyclerView) phone.find("rvTools");
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView title = tools.getChildAt(i).findViewById(com.ralrenor.android.R.id.tv_title);
            if (title != null && title.getText().toString().equals("3D Anatomy")) {
                tools.getChildAt(i).performClick();
            }
        }
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof Tools3DAnatomyActivity);
        assertTrue(phone.describe(), phone.texts().contains("Male complete anatomy"));

        RecyclerView grid = (RecyclerView) phone.find("rv_3d_anatomy");
        // Position 0 of the first grid is "Male complete anatomy", which opens the same activity
        // one level down, titled with that entry.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof Tools3DAnatomyActivity);
        assertEquals("Male complete anatomy", phone.current().getTitle().toString());
        assertTrue(phone.describe(), phone.texts().contains("Male skeleton"));

        ((RecyclerView) phone.find("rv_3d_anatomy")).findViewHolderForAdapterPosition(0).itemView.performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof ToolsAnatomyDetailActivity);
        assertEquals("Male skeleton", phone.current().getTitle().toString());
        // A status of 0 means the licence check has not answered yet. The loop polls in 100 ms
        // steps, for at most 20 seconds of uptime, so the callers' status checks see a real
        // answer.
        long end = SystemClock.uptimeMillis() + 20000;
        while (HumanKit.getInstance().sdkStatus == 0 && SystemClock.uptimeMillis() < end) {
            phone.waitFor(100);
        }

        return phone;
    }
}
