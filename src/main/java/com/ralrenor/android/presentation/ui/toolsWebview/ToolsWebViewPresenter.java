/*
 * Starts the web-tools screen by setting the title only when a nonzero resource is given, then
 * asking the view to load the URL; page events are accepted without action.
 */
package com.ralrenor.android.presentation.ui.toolsWebview;

import android.content.Context;

import com.ralrenor.android.presentation.ui.base.BasePresenter;

public class ToolsWebViewPresenter extends BasePresenter<ToolsWebViewContract.View>
    implements ToolsWebViewContract.Presenter {

  @Override public void onInitialize(Context context, String urlInput, int titleResource) {
    if (titleResource != 0){
      mView.setToolsTitle(titleResource);
    }
    mView.loadUrl(urlInput);
  }

  @Override public void onPageFinished(String url) { }

  @Override public void onPageStarted(String url) { }
}
