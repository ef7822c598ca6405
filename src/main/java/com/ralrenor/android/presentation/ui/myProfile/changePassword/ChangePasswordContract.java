/*
 * Defines the two sides of the change-password screen: the view only toggles the save button,
 * while the presenter receives the save click and the text of each of the three fields.
 */
package com.ralrenor.android.presentation.ui.myProfile.changePassword;

import com.ralrenor.android.presentation.ui.base.BaseView;

public interface ChangePasswordContract {

    interface View extends BaseView {
        void disableButton();

        void enableButton();
    }

    interface Presenter {
        void onClickSave();

        void onCurrentPasswordChange(String currentContent);

        void onNewPasswordChange(String newContent);

        void onConfirmPasswordChange(String confirmContent);
    }
}
