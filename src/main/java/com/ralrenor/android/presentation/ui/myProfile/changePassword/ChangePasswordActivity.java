/*
 * Hosts the change-password screen. It wires three password inputs and a save button to
 * ChangePasswordPresenter and lets the presenter decide when saving is allowed. Each input reports
 * its text to the matching presenter callback. The presenter re-evaluates and calls back
 * disableButton or enableButton. A save click hands control to the presenter, which runs the
 * change and may finish this activity.
 */
package com.ralrenor.android.presentation.ui.myProfile.changePassword;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.customviews.EditTextPassword;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;

public class ChangePasswordActivity extends BaseMVPActivity<ChangePasswordPresenter> implements ChangePasswordContract.View {

    Button btSave;
    EditTextPassword etpCurrentPassword;
    EditTextPassword etpNewPassword;
    EditTextPassword etpConfirmPass;

    public ChangePasswordActivity() {
        // The presenter is created in the constructor, before onCreate, so it already exists when
        // initViews hands out method references to it.
        mPresenter = new ChangePasswordPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        // Whether an action bar exists depends on the theme, so the up arrow is enabled only when
        // there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Init views
        btSave = findViewById(R.id.bt_save);
        etpCurrentPassword = findViewById(R.id.etp_current_password);
        etpNewPassword = findViewById(R.id.etp_new_password);
        etpConfirmPass = findViewById(R.id.etp_confirm_password);

        // Events views
        btSave.setOnClickListener(this::onSaveButtonClicked);

        // Init views
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow is handled as a back press, and the call still falls through to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSaveButtonClicked(View view) {
        mPresenter.onClickSave();
    }

    private void initViews() {
        etpCurrentPassword.setIvEyeHidden();
        etpNewPassword.setIvEyeHidden();
        etpConfirmPass.setIvEyeHidden();

        // Every change or focus event pushes the field's full current text into the presenter,
        // which keeps the latest value of each field.
        etpCurrentPassword.setOnFocusOrChangeInputListener(mPresenter::onCurrentPasswordChange);
        etpNewPassword.setOnFocusOrChangeInputListener(mPresenter::onNewPasswordChange);
        etpConfirmPass.setOnFocusOrChangeInputListener(mPresenter::onConfirmPasswordChange);
    }

    @Override
    public void disableButton() {
        btSave.setEnabled(false);
    }

    @Override
    public void enableButton() {
        btSave.setEnabled(true);
    }
}
