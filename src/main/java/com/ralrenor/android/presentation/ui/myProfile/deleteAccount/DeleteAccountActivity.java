/*
 * Hosts the delete-account flow in a single container that swaps between the confirm fragment and
 * the feedback fragment. Both fragments report button presses to this activity through their
 * listener interfaces, and the activity forwards each one to DeleteAccountPresenter. The presenter
 * calls back showConfirmView, showFeedbackView or finishActivity. Back presses, including the
 * toolbar up arrow, are routed to the presenter as well, so it can step from feedback back to
 * confirm.
 */
package com.ralrenor.android.presentation.ui.myProfile.deleteAccount;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.ralrenor.android.R;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountConfirm.DeleteAccountConfirmFragment;
import com.ralrenor.android.presentation.ui.myProfile.deleteAccount.deleteAccountFeedback.DeleteAccountFeedbackFragment;

public class DeleteAccountActivity extends BaseMVPActivity<DeleteAccountPresenter> implements DeleteAccountContract.View,
        DeleteAccountConfirmFragment.OnFragmentInteractionListener, DeleteAccountFeedbackFragment.OnFragmentInteractionListener {

    FrameLayout mFragmentPlaceholder;

    public DeleteAccountActivity() {
        mPresenter = new DeleteAccountPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Init views
        mFragmentPlaceholder = findViewById(R.id.fl_container);

        //Init views
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // onBackPressed is overridden below, so the up arrow also goes through the presenter.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCancelDeleteAccount() {
        mPresenter.onCancelDeleteButtonClicked();
    }

    @Override
    public void onConfirmDeleteAccount() {
        mPresenter.onConfirmDeleteButtonClicked();
    }

    @Override
    public void onDeleteAccount() {
        mPresenter.onDeleteAccountButtonClicked();
    }

    @Override
    public void onMantainAccount() {
        mPresenter.onMantainAccountButtonClicked();
    }


    private void initViews() {
        // Each onCreate starts the flow at the confirm step.
        setFragment(DeleteAccountConfirmFragment.newInstance());
    }

    private void setFragment(Fragment fragment) {
        // Replacing keeps only one step's fragment in the container at a time.
        replaceFragment(mFragmentPlaceholder.getId(), fragment);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides whether back leaves the activity or
        // returns to the confirm step.
        mPresenter.onBackButtonClicked();
    }

    @Override
    public void showConfirmView() {
        setFragment(DeleteAccountConfirmFragment.newInstance());
    }

    @Override
    public void navigateToWelcome() {
        // This only clears the session through SessionManager.
        SessionManager.getInstance().logoutAndCleanData();
    }

    @Override
    public void showFeedbackView() {
        setFragment(DeleteAccountFeedbackFragment.newInstance());
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
