/*
 * Shows the information section: the app version, a line with the current year, and two tappable
 * links. onCreateView binds the text views and wires each link to its presenter method.
 * onViewCreated asks the presenter to fill in version and year, which come back through
 * showVersion and showActualYear. When a link cannot be opened, the presenter calls
 * onWebBrowserNotFound, which shows a toast.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail.helpInfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPFragment;

public class HelpInfoFragment extends BaseMVPFragment<HelpInfoPresenter> implements HelpInfoContract.View {

    //region VIEW ATTRIBUTES

    TextView tv_version;

    TextView tv_ralrenor_link;

    TextView tv_legal_link;

    TextView tv_info_peldezo_enterprise;

    //endregion



    //region INITIALIZE

    public HelpInfoFragment() {
        mPresenter = new HelpInfoPresenter();
        enableReconnectionHandling();
    }

    //endregion



    //region VIEW METHODS

    private void onRalreNorLinkTapped(android.view.View view) {
        mPresenter.onRalreNorLinkClicked();
    }

    private void onLegalLinkTapped(android.view.View view) {
        mPresenter.onLegalPrivacyNoteClicked();
    }

    //endregion


    //region HELPERS METHODS

    private void initViews() {
        tv_ralrenor_link.setOnClickListener(view -> onRalreNorLinkTapped(view));

        tv_legal_link.setOnClickListener(view -> onLegalLinkTapped(view));

    }

    public static HelpInfoFragment newInstance() {
        return new HelpInfoFragment();
    }

    //endregion



    //region BASE METHODS

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        android.view.View view = inflater.inflate(R.layout.fragment_help_info, container, false);

        tv_version = view.findViewById(R.id.tv_version);
        tv_ralrenor_link = view.findViewById(R.id.tv_ralrenor_link);
        tv_info_peldezo_enterprise = view.findViewById(R.id.tv_info_peldezo_enterprise);
        tv_legal_link = view.findViewById(R.id.tv_legal_link);

        // Must follow the findViewById calls, since initViews sets listeners on the link views
        // found just above.
        initViews();

        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter fills version and year once the view exists, because it writes into
        // tv_version and tv_info_peldezo_enterprise.
        mPresenter.onInitialize();
    }

    //endregion



    //region CALLBACK METHODS

    @Override
    public void showVersion(String versionName, int versionCode) {

        // The version string resource is used as a format pattern, filled with the version name
        // and then the numeric version code, in that order.
        tv_version.setText(String.format(getString(R.string.help_info_version), versionName, versionCode));

    }

    @Override
    public void showActualYear(int year) {
        // The year is inserted into the enterprise text resource as its only format argument.
        tv_info_peldezo_enterprise.setText(String.format(getString(R.string.help_info_peldezo_enterprise),year));
    }

    @Override
    public void onWebBrowserNotFound() {
        // Only a toast is shown, and the screen stays as it was.
        showToast(R.string.dialog_lbl_no_web_browser);
    }

//endregion
}
