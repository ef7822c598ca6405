/*
 * Shows a web page in a WebView whose path and optional title resource come from intent extras.
 * onCreate binds the views, enables DOM storage and JavaScript, installs the client, then passes
 * the path and title to the presenter, which sets the title and calls back loadUrl. When a page
 * finishes, the client hides the progress indicator and fades the page in. It also reports page
 * starts to the presenter and opens the main activity for one specific URL.
 */
package com.ralrenor.android.presentation.ui.toolsWebview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralrenor.android.R;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;

public class ToolsWebViewActivity extends BaseMVPActivity<ToolsWebViewPresenter>
    implements ToolsWebViewContract.View {

  WebView web;
  CircularProgressIndicator crlp;

  public ToolsWebViewActivity() {
    mPresenter = new ToolsWebViewPresenter();
  }

  public int getTitleResource() {
    // Defaults to 0 when the extra is absent, which the presenter treats as no title.
    return getIntent().getIntExtra("tools_title", 0);
  }

  public String getWebviewPath() {
    return getIntent().getStringExtra("tools_path");
  }

  @Override
  public void hideLoading() {

  }

  @Override
  public void loadUrl(String url) {
    web.loadUrl(url);
    // The WebView becomes visible as soon as loading begins; the client sets its alpha to 1 once
    // the page finishes.
    web.setVisibility(View.VISIBLE);
  }

  @SuppressLint("SetJavaScriptEnabled") @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login_webview);

    // The up arrow is shown only if an action bar exists, and onOptionsItemSelected turns it into
    // a back press.
    if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    web = findViewById(R.id.webview);
    crlp = findViewById(R.id.crlp_tools_web_view);
    web.getSettings().setDomStorageEnabled(true);
    web.getSettings().setJavaScriptEnabled(true);
    web.setWebViewClient(new ToolsWebViewActivity.MyWebClient());

    // This call comes last so the WebView is fully configured before the presenter triggers
    // loadUrl.
    mPresenter.onInitialize(web.getContext(), getWebviewPath(), getTitleResource());
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) onBackPressed();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setToolsTitle(int resource) {
    setTitle(resource);
  }

  @Override
  public void showLoading() {

  }

  private class MyWebClient extends WebViewClient {
    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      crlp.setVisibility(View.GONE);
      web.animate().alpha(1).setDuration(500);
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      mPresenter.onPageStarted(url);
    }

    @Override public boolean shouldOverrideUrlLoading(final WebView view, String url) {
      // Only an exact match on this URL also opens the main activity; every other URL gets the
      // default handling.
      if (url.equals("https://links.example/JGMX")){
        Router.goToMainActivity(ToolsWebViewActivity.this, null);
        return false;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }
  }
}
