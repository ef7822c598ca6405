package com.ralrenor.android.presentation.ui.contacts.share;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.adapter.contacts.InvitationsArrayAdapter;
import com.ralrenor.android.presentation.adapter.contacts.ShareAppAdapter;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.utils.DialogUtils;

import java.util.ArrayList;

/**
 * Screen for inviting contacts: typed emails collect in a grid, and a horizontal list offers apps
 * to share through. The presenter holds the email list and the grid mirrors it.
 */
public class ShareActivity extends BaseMVPActivity<SharePresenter> implements ShareContract.View {

    // Private fields
    private InvitationsArrayAdapter listAdapter;

    // UI references
    GridView gvInvitations;
    EditText etAddEmail;

    // Constructor
    public ShareActivity() {
        // The presenter is created here, before onCreate, because initViews already calls it to
        // list the share apps.
        mPresenter = new SharePresenter();
        enableReconnectionHandling();
    }

    /**
     * Remove a contact from the invitations list
     *
     * @param item, item that we want to delete
     */
    private void removeContact(String item) {
        // Removal goes through the presenter so that its list and the grid drop the same email.
        mPresenter.onRemoveContact(item, etAddEmail.getText().toString());
    }

    /**
     * EditText edit actions to add the typed email when the action is NEXT or DONE
     *
     * @param v        view that received the action
     * @param actionId identifier of the editor action
     * @param event    event which originated the action
     * @return always false, so the default handling goes on
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // NEXT and DONE both add the field's text, so the email is added whichever action the
        // keyboard shows.
        if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE) {
            mPresenter.addNewEmail(etAddEmail.getText().toString());
        }

        return false;
    }

    /**
     * Initialize every view for the Activity.
     */
    private void initViews() {
        // Setting recycler view and data adapter
        RecyclerView shareViews = (RecyclerView) findViewById(R.id.rvShare);
        // Removal taps in the grid are routed to the presenter rather than removed from the
        // adapter directly.
        listAdapter = new InvitationsArrayAdapter(this, R.layout.item_removable, email -> {
            removeContact(email);
        });

        // On editor actions listener
        etAddEmail.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorAction(v, actionId, event);
        });

        // Pass the adapter to the gridView to fill gridView cells with data
        gvInvitations.setAdapter(listAdapter);
        // Setting the layout manager for the recycler view
        shareViews.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The installed apps are queried once, when the views are set up. Apps installed later
        // appear only after the screen is recreated.
        shareViews.setAdapter(new ShareAppAdapter(mPresenter.getAvailableApps(this), mPresenter, this));
    }

    /**
     * Button click handler when it wants to invite with an email
     *
     * @param v view from which generated this event
     */
    private void onInviteByEmailClicked(View v) {
        // The invitation list is rebuilt from the grid's contents. Text still in the field and not
        // yet added is not included.
        ArrayList<String> invitationsList = new ArrayList<>();
        for (int iterator = 0; iterator < listAdapter.getCount(); iterator++) {
            invitationsList.add(listAdapter.getItem(iterator));
        }
        // The presenter is only called with a non-empty list from here.
        if (!invitationsList.isEmpty()) {
            mPresenter.onClickInviteButtonByEmail(invitationsList);
        } else {
            Toast.makeText(this, "Introduce al menos un email", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adding a new item in GridView
     *
     * @param item item to add
     */
    @Override
    public void addNewItem(String item) {
        // Clearing the field re-enters the text watcher with an empty string, which it ignores.
        etAddEmail.setText("");
        listAdapter.add(item);
    }

    /**
     * Clean all invitations from invite list
     */
    @Override
    public void cleanInvitations() {
        listAdapter.clear();
        etAddEmail.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        // Enable back option on the toolbar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Bind views
        gvInvitations = (GridView) findViewById(R.id.gv_invitations);
        // Both views must be bound before initViews, which uses them.
        etAddEmail = (EditText) findViewById(R.id.et_addEmail);

        // Init views && setup listeners
        initViews();

        // Typing a space after at least one other character adds the email, the same as the NEXT
        // and DONE actions.
        etAddEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone space is left in the field. Only texts of two or more characters are
                // checked.
                if (s.length() > 1) {
                    if (s.toString().substring(s.length() - 1).equals(" ")) {
                        etAddEmail.setText(s.toString().substring(0, s.length() - 1));
                        mPresenter.addNewEmail(etAddEmail.getText().toString());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        ((ImageButton) findViewById(R.id.bt_invite_via_email)).setOnClickListener(v -> {
            onInviteByEmailClicked(v);
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts as back.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Remove a contact in the GridView
     *
     * @param contactItem String item to remove
     */
    @Override
    public void removeContactItem(String contactItem) {
        listAdapter.remove(contactItem);
    }

    @Override
    public void resetInvitations(ArrayList<String> invitations) {
        listAdapter.reset(invitations);
    }

    @Override
    public void showMessageDialog(String title, String content) {
        DialogUtils.openDefaultDialog(this, title, content);
    }

}
