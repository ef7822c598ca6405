/*
 * Pairs the terms view, which shows terms HTML, sets the accept choice and opens a dialog, with a
 * presenter for start-up, loading, accept, reject and visibility.
 */
package com.ralrenor.android.presentation.ui.signUp.acceptTerms;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface AcceptTermsContract {
    interface View extends BaseView {
        void showTerms(String tos);

        void setAcceptedTerms(Boolean acceptTerms);

        void showDialog();
    }

    interface Presenter {
        void onInitialize();

        void onReject();

        void onAccept();

        void loadTermsOfService();

        void viewVisible();
    }
}
