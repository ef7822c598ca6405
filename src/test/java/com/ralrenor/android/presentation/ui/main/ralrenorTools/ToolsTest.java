/*
 * Checks the tools tab. Its named tools appear, and the first opens ToolsWebViewActivity on the
 * tools URL with the saved access token and an embedded flag. Fetching that URL from the server
 * shows it signed in as the user. A second test switches the list to a grid through the menu,
 * checks the stored preference and the view-holder type, and taps the last row to reach
 * HelpDetailActivity.
 */
package com.ralrenor.android.presentation.ui.main.ralrenorTools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager;
import com.ralrenor.android.host.Phone;
import com.ralrenor.android.presentation.adapter.ralrenorTools.RalrenorToolGridViewHolder;
import com.ralrenor.android.notifications.StubAccount;
import com.ralrenor.android.presentation.ui.help.helpDetail.HelpDetailActivity;
import com.ralrenor.android.presentation.ui.toolsWebview.ToolsWebViewActivity;
import com.ralrenor.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The tools tab: the tools of the user's spaces, each web tool opened on its page for the user; the
 * list or grid it is shown as; the row that asks for a suggestion.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @BeforeClass
    public static void server() {
        StubServer.shared();
    }

    @Test
    public void listsTheToolsAndOpensAToolPageSignedInAsTheUser() throws IOException {
        Phone phone = StubAccount.signUp("Ana", "Lopez").signIn().tap("action_tools");
        assertTrue(phone.describe(), phone.texts().containsAll(java.util.List.of("Search", "News", "3D Anatomy", "Vademecum")));

        ((RecyclerView) phone.find("rvTools")).getChildAt(0).performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof ToolsWebViewActivity);
        String page = shadowOf((WebView) phone.find("webview")).getLastLoadedUrl();
        // The token is read from SharedPreferencesManager after the sign-in, so the URL must carry
        // the same token the app stored, and &embedded has no value.
        assertEquals(MyApplication.toolsUrl() + "/search?access_token=" + SharedPreferencesManager.getAccessToken() + "&embedded", page);
        // OkHttp fetches the page outside the app to confirm that the token identifies Ana Lopez
        // on the server, and try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page).build()).execute()) {
            assertTrue(response.body().string().contains("Signed in as Ana Lopez"));
        }
    }

    @Test
    public void theToolsSwitchBetweenListAndGridAndTheLastRowAsksForASuggestion() {
        Phone phone = StubAccount.signUp("Ana", "Lopez").signIn().tap("action_tools");
        RecyclerView tools = (RecyclerView) phone.find("rvTools");
        // List mode is the starting state for a newly signed-in user in this test.
        assertFalse(tools.getLayoutManager() instanceof GridLayoutManager);

        shadowOf(phone.current()).clickMenuItem(R.id.action_change_view);
        phone.waitFor(200);
        // The menu action replaces the layout manager with a GridLayoutManager and also stores the
        // choice in preferences, and both are asserted.
        assertTrue(tools.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(SharedPreferencesManager.isToolsGridEnabled());
        // The child at index 1 is checked for the grid holder type, while the child at index 0 is
        // not checked.
        assertTrue(tools.getChildViewHolder(tools.getChildAt(1)) instanceof RalrenorToolGridViewHolder);

        // The last child is the suggestion row, which must open HelpDetailActivity.
        tools.getChildAt(tools.getChildCount() - 1).performClick();
        phone.waitFor(200);
        assertTrue(phone.describe(), phone.current() instanceof HelpDetailActivity);
    }
}
