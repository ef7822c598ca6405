package com.ralrenor.android.presentation.ui.help;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;

/**
 * Help menu with security, contact, FAQ and info entries. The presenter decides where each one
 * leads.
 */
public class HelpActivity extends BaseMVPActivity<HelpPresenter> implements HelpContract.View {

    /**
     * Keys passed to Router.goToHelpDetail to choose the detail shown.
     */
    public static final String CONTACT = "contact";
    public static final String INFO = "info";

    /**
     * The presenter is created in the constructor, so it exists before any click can reach it.
     */
    public HelpActivity() {
        this.mPresenter = new HelpPresenter();
        enableReconnectionHandling();
    }

    /**
     * Security Button click handler
     *
     * @param v view from which generated this event
     */
    private void onSecurityClicked(View v) {
        mPresenter.onClickSecurity();
    }

    /**
     * Contact Button click handler
     *
     * @param v view from which generated this event
     */
    private void onContactClicked(View v) {
        mPresenter.onClickContact();
    }

    /**
     * FAQ Button click handler
     *
     * @param v view from which generated this event
     */
    private void onFaqClicked(View v) {
        mPresenter.onClickFAQS();
    }

    /**
     * Info Button click listener
     *
     * @param v view from which generated this event
     */
    private void onInfoClicked(View v) {
        mPresenter.onClickInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Clicks only forward to the presenter and hold no logic of their own.
        findViewById(R.id.mss_security).setOnClickListener(v -> onSecurityClicked(v));

        findViewById(R.id.mss_contact).setOnClickListener(v -> onContactClicked(v));

        findViewById(R.id.mss_faq).setOnClickListener(v -> onFaqClicked(v));

        findViewById(R.id.mss_info).setOnClickListener(v -> onInfoClicked(v));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onWebBrowserNotFound() {
        showToast(R.string.dialog_lbl_no_web_browser);
    }

}
