/*
 * Pairs a view that marks one of four roles and toggles confirmation with a presenter that
 * receives role choices and initialization.
 */
package com.ralrenor.android.presentation.ui.signUp.selectRole;

import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.presentation.ui.base.BaseView;

public interface SelectRoleContract {

    interface View extends BaseView {

        void selectDoctor();

        void selectPS();

        void selectStudent();

        void selectPatient();

        void showConfirm(boolean confirm);
    }

    interface Presenter {

        void onSelectRole(UserItem.Role role);

        void onInitialize();
    }

}
