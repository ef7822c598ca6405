/*
 * Links the web-tools screen and its presenter: the presenter gets the start URL, title and page
 * events, and drives the view's title, URL loading and loading indicator.
 */
package com.ralrenor.android.presentation.ui.toolsWebview;

import android.content.Context;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface ToolsWebViewContract {

  interface View extends BaseView {
    void hideLoading();

    void loadUrl(String url);

    void setToolsTitle(int resource);

    void showLoading();
  }

  interface Presenter {

    void onInitialize(Context context, String url, int titleResource);

    void onPageStarted(String url);

    void onPageFinished(String url);
  }
}
