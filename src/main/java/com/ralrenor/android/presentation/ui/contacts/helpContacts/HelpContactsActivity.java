/*
 * Shows the help screen for starting a new chat, with an up arrow that goes back and a button that
 * opens the contact help detail through the Router.
 */
package com.ralrenor.android.presentation.ui.contacts.helpContacts;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BaseActivity;
import com.ralrenor.android.presentation.ui.help.HelpActivity;

public class HelpContactsActivity extends BaseActivity {

    /**
     * The clicked view is ignored; the contact help section is always the one opened.
     */
    private void goToContactHelp(View v){
        Router.goToHelpDetail(this, HelpActivity.CONTACT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_new_chat);
        if(getSupportActionBar() !=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.btnGoContact).setOnClickListener(v -> goToContactHelp(v));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is treated as a back press, and the base handler's result is still
        // returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
