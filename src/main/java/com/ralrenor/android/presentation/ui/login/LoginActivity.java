/*
 * Login screen: binds the email and password fields, the forgot-password, register and login
 * buttons, the logo and the password-visibility toggle to handlers. Three of those handlers
 * forward straight to the LoginPresenter created in the constructor, which does the validation and
 * navigation. The activity itself reads the field text on login, relays permission results, hides
 * the keyboard on resume and switches the password field between masked and plain text.
 */
package com.ralrenor.android.presentation.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;
import com.ralrenor.android.presentation.utils.Utils;

import java.util.Arrays;
import java.util.List;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {

    EditText etEmail;
    EditText ettPassword;
    ImageView ivEye;
    private int index;

    private final List<Pair<String,String>> credentials = Arrays.asList(
            Pair.create("dev.user1@mail.example", "PASSWORD_PLACEHOLDER_1"),
            Pair.create("test.user2@mail.example", "PASSWORD_PLACEHOLDER_2"),
            Pair.create("doctor.user3@mail.example", "PASSWORD_PLACEHOLDER_3"));

    /**
     * The presenter is created before onCreate runs, so mPresenter is already set when onCreate
     * calls onInitialize.
     */
    public LoginActivity() {

        mPresenter = new LoginPresenter();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 7) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                Settings.canDrawOverlays(this);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // These lookups must follow setContentView, because findViewById only finds views in the
        // inflated layout.
        etEmail = findViewById(R.id.et_email);
        ettPassword = findViewById(R.id.et_password);
        ivEye = findViewById(R.id.iv_icon_eye);

        // Each listener is a method reference to a private handler below; the clicked View it
        // receives is ignored by every handler.
        findViewById(R.id.tv_forgot).setOnClickListener(this::onForgotPasswordClick);
        findViewById(R.id.bt_register).setOnClickListener(this::onRegisterClick);
        findViewById(R.id.bt_login).setOnClickListener(this::onLoginClick);
        findViewById(R.id.logo).setOnClickListener(this::onLogoClick);
        findViewById(R.id.ll_password_show).setOnClickListener(this::onTogglePasswordVisibility);

        // Called last, once the views and listeners exist.
        mPresenter.onInitialize();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Results go straight to the presenter, which acts only on request code 8.
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not only after the first onCreate.
        Utils.hideKeyboard(this);
    }

    private void onForgotPasswordClick(View view) {

        mPresenter.onClickForgotPassword();
    }

    private void onRegisterClick(View view) {

        mPresenter.onClickRegister();
    }

    private void onLoginClick(View view) {

        // Both texts are read at click time and passed as typed, with no trimming; the presenter
        // checks the email format.
        mPresenter.onClickLogin(etEmail.getText().toString(), ettPassword.getText().toString());
    }

    private void onLogoClick(View view) {

    }

    private void onTogglePasswordVisibility(View view) {

        // The field counts as masked only when its input type equals exactly TYPE_CLASS_TEXT |
        // TYPE_TEXT_VARIATION_PASSWORD; any other value, including extra flags from the layout,
        // takes the else branch and masks it.
        if (ettPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            ettPassword.setInputType(InputType.TYPE_CLASS_TEXT);
            // Puts the cursor after the last character so typing continues at the end after the
            // input type change.
            ettPassword.setSelection(ettPassword.getText().length());
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_hide_blue));
        } else {
            ettPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            ettPassword.setSelection(ettPassword.getText().length());
            ivEye.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_show_blue));
        }
    }
}
