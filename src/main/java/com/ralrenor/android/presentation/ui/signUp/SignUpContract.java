/*
 * Pairs the sign-up view, which shows a page with Next enabled or not and hides the keyboard, with
 * the presenter, which receives start-up, page changes, Next taps and back presses.
 */
package com.ralrenor.android.presentation.ui.signUp;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface SignUpContract {
    interface View extends BaseView {
        // Show functions
        void showCountries(boolean isActivateNextButton);

        void showRoles(boolean isActivateNextButton);

        void showUserData(boolean isActivateNextButton);

        void showTerms(boolean isActivateNextButton);

        void showConfirmation();

        void activateNextButton(boolean activate);

        void hideKeyboard();
    }

    interface Presenter {
        void onInitialize();

        void onPageSelected(int position);

        void onClickNext();

        void onBackCurrentPage(int position);
    }
}
