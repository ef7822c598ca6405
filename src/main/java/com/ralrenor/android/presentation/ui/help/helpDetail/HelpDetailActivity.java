/*
 * Hosts one help detail screen, either information or contact, chosen by a string extra. onCreate
 * inflates a layout holding a fragment container, enables the up arrow and hands the extra to the
 * presenter. The presenter calls back showInfo or showContact, and each callback sets the title
 * and swaps the matching fragment into the container.
 */
package com.ralrenor.android.presentation.ui.help.helpDetail;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.ui.help.helpDetail.helpContact.HelpContactFragment;
import com.ralrenor.android.presentation.ui.help.helpDetail.helpInfo.HelpInfoFragment;

public class HelpDetailActivity extends BaseMVPActivity<HelpDetailPresenter> implements HelpDetailContract.View {

    //region INITIALIZE

    public HelpDetailActivity() {
        mPresenter = new HelpDetailPresenter();
        enableReconnectionHandling();
    }

    //endregion


    //region INTENT DATA METHOD

    private String getIntentData() {
        // Returns null when the launching intent carries no help_detail_type extra.
        return getIntent().getStringExtra("help_detail_type");
    }

    //endregion



    //region BASE ACTIVITY METHOD

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help_details);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Must run after setContentView, because either callback replaces the fragment inside
        // fl_container from that layout.
        mPresenter.onInitialize(getIntentData());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the action bar behaves like the back key, and super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion



    //region HELPERS METHODS

    public void setFragment(Fragment fragment) {
        replaceFragment(R.id.fl_container, fragment);
    }

    //endregion



    //region CALLBACK METHODS

    @Override
    public void showInfo() {
        this.setTitle(R.string.help_information_title);
        setFragment(HelpInfoFragment.newInstance());
    }

    @Override
    public void showContact() {
        this.setTitle(R.string.def_lbl_contact);
        setFragment(HelpContactFragment.newInstance());
    }

    //endregion
}
