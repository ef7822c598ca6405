/*
 * Keeps the role choice in the activity-scoped SignUpViewModel and reflects the stored role back
 * on the view. onInitialize subscribes to register data, and each emission carrying a role selects
 * the matching check on the view.
 */
package com.ralrenor.android.presentation.ui.signUp.selectRole;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.chat.domain.model.UserItem;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.SignUpViewModel;

public class SelectRolePresenter extends BasePresenter<SelectRoleContract.View>
        implements SelectRoleContract.Presenter {

    private SignUpViewModel viewModel;

    /**
     * Held in a final field so that removeObserver gets the same instance that observe registered;
     * this lets onInitialize run on every resume without stacking observers.
     */
    private final Observer<RegisterData> registerDataObserver = this::restoreSavedRole;

    @Override
    public void onInitialize() {
        if (isViewAttached()) {
            viewModel = ViewModelProviders.of(mView.getViewActivity()).get(SignUpViewModel.class);
            viewModel.getRegisterData().removeObserver(registerDataObserver);
            viewModel.getRegisterData()
                    .observe(mView.getViewActivity(), registerDataObserver);
        }
    }

    @Override
    public void onSelectRole(UserItem.Role role) {
        if (isViewAttached()) {
            // The view is not updated here; its checks change only through restoreSavedRole when
            // the observed data carries a role.
            viewModel.setRole(role);
        }
    }

    private void restoreSavedRole(RegisterData registerData) {
        if (isViewAttached() && registerData != null && registerData.getRole() != null) {
            // Roles other than these four have no case and leave the view unchanged.
            switch (registerData.getRole()) {
                case DOCTOR:
                    mView.selectDoctor();
                    break;
                case HEALTHCARE_PROF:
                    mView.selectPS();
                    break;
                case STUDENT:
                    mView.selectStudent();
                    break;
                case PATIENT:
                    mView.selectPatient();
                    break;
            }
        }
    }

}
