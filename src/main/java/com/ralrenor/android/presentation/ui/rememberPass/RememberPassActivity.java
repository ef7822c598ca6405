package com.ralrenor.android.presentation.ui.rememberPass;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralrenor.android.R;
import com.ralrenor.android.presentation.ui.base.BaseMVPActivity;

/**
 * Activity que permite al usuario al recuperación de la contraseña.
 * Presenter asociado: {@link RememberPassPresenter}.
 * Implementa el contrato {@link RememberPassContract.View}.
 */
public class RememberPassActivity extends BaseMVPActivity<RememberPassPresenter>
        implements RememberPassContract.View {

    Toolbar toolbar;
    TextInputLayout et_emailLayout;
    TextInputEditText etEmail;

    /**
     * The presenter is created with the activity, before onCreate and before any view exists.
     */
    public RememberPassActivity() {
        mPresenter = new RememberPassPresenter();
    }

    //****************************************************************************************
    //Métodos de la contract

    /**
     * Muestra u oculta el error de correo no válido
     * @param invalidateEmail true para mostrar el error, false para ocultarlo
     */
    @Override
    public void showEmailValid(boolean invalidateEmail) {
        // Passing null clears any error shown on the field.
        et_emailLayout.setError(
                invalidateEmail ? getString(R.string.error_email_must_be_valid) : null);
    }

    //**************************************************************************************
    //OnClicks

    /**
     * Método que permite capturar el botón de enviar
     * @param v vista
     */
    private void onSendLinkClicked(View v) {
        // Sends the raw field text; all email validation happens in the presenter.
        mPresenter.onClickSendLink(etEmail.getText().toString());
    }

    /**
     * Método que permite capturar el botón de volver
     * @param v vista
     */
    private void onBackLinkClicked(View v) {
        // The back link behaves exactly like the system back button.
        onBackPressed();
    }

    //****************************************************************************************
    //Métodos propios del ciclo de vida de la Activity

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remember_pass);
        // Views are looked up before the listeners are attached, since the send handler reads
        // etEmail.
        toolbar = findViewById(R.id.toolbar);
        et_emailLayout = findViewById(R.id.et_emailLayout);
        etEmail = findViewById(R.id.et_email);
        setToolbarWithBack(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        // Listeners are attached last, once the layout and toolbar are ready.
        findViewById(R.id.bt_link).setOnClickListener(this::onSendLinkClicked);
        findViewById(R.id.recoverPasswordBackLogin).setOnClickListener(this::onBackLinkClicked);
    }
}
