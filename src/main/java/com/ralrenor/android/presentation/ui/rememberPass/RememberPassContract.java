package com.ralrenor.android.presentation.ui.rememberPass;

import com.ralrenor.android.presentation.ui.base.BaseView;

/**
 * Contrato que contiene la declaración de los métodos de la capa view y el presenter.
 */
public interface RememberPassContract {
    interface View extends BaseView {
        /**
         * true shows the invalid email error, false clears it.
         */
        void showEmailValid(boolean invalidateEmail);
    }

    interface Presenter {
        void onClickSendLink(String email);
    }
}
