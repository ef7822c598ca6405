package com.ralrenor.android.presentation.ui.rememberPass;

import android.util.Patterns;

import com.ralrenor.android.R;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.rememberPassword.RememberPasswordInteractor;
import com.ralrenor.android.domain.interactors.auth.rememberPassword.RememberPasswordInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

/**
 * Presenter para la recuperación de la contraseña, el cual se va a encargar de validar el
 * correo y solicitar el envío del enlace de recuperación
 */
public class RememberPassPresenter extends BasePresenter<RememberPassContract.View>
        implements RememberPassContract.Presenter {

    private RememberPasswordInteractor rememberPasswordInteractor;

    public RememberPassPresenter() {
        // Builds its own interactor and repository instead of receiving them, so each presenter
        // has a separate pair.
        rememberPasswordInteractor = new RememberPasswordInteractorImpl(new BackendProviderRepositoryImpl());
    }

    /**
     * Se encarga de enviar el email para recuperar contraseña
     * @param email correo al cual se enviará la información para la recuperación.
     */
    @Override
    public void onClickSendLink(String email) {
        // Clears the previous error first, so a corrected address does not keep a stale message.
        mView.showEmailValid(false);
        // A null or malformed address only shows the error and sends no request.
        if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            mView.showEmailValid(true);
        } else {
            rememberPasswordInteractor.runTask(email, new DomainCallback<Boolean>() {
                @Override
                public void error(DomainError domainError) {
                    // The callback may arrive after the view is gone, so the view is checked
                    // before use.
                    if (isViewAttached()){
                        // INVALID errors show the unknown email message; any other type shows the
                        // generic error.
                        if(domainError.getType() == DomainError.ERROR_TYPE.INVALID){
                            mView.showToast(R.string.rememberpassword_email_not_exist_error);
                        } else {
                            mView.showGenericError();
                        }
                    }
                }

                @Override
                public void success(Boolean isSent) {
                    // A false result does nothing: no toast and the screen stays open.
                    if (isViewAttached() && isSent) {
                        mView.showToast(R.string.sent_label);
                        // Closes the screen only after a confirmed send.
                        mView.getViewActivity().finish();
                    }
                }
            });
        }
    }
}
