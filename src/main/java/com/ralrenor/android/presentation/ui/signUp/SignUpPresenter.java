/*
 * Drives the sign-up steps from a SignUpViewModel scoped to the hosting activity. currentPosition
 * is updated only through onPageSelected and selects what Next does: pages 0 to 2 advance, page 3
 * registers the collected data, and page 4 logs in with its email and password. Each register-data
 * change observed from the view model decides again whether Next is enabled for the current page,
 * by the same rules the show helpers apply when a page is entered. Login results come back through
 * the SessionManager callback methods, which route to onboarding or the main screen and finish the
 * activity.
 */
package com.ralrenor.android.presentation.ui.signUp;

import android.util.Log;

import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.R;
import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.data.managers.SessionManager;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractor;
import com.ralrenor.android.domain.interactors.auth.register.RegisterInteractorImpl;
import com.ralrenor.android.domain.models.MyProfile;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.SignUpViewModel;

public class SignUpPresenter extends BasePresenter<SignUpContract.View> implements SignUpContract.Presenter, SessionManager.CompleteLoginCallback {

    // View Model
    private SignUpViewModel viewModel;
    /**
     * Mirrors the pager's current page and stays 0 until the first page change is reported.
     */
    private int currentPosition;
    private RegisterInteractor registerInteractor = new RegisterInteractorImpl();

    SignUpPresenter() {

    }

    /* Private methods */

    private void updateNextButton(RegisterData registerData) {
        // Null data disables Next. Otherwise each page needs its own fields: a country on 0, a
        // role on 1, both email and password on 2, accepted terms on 3, and nothing on 4. A
        // position outside 0 to 4 leaves the button as it is.
        if (registerData != null) {
            // Enable/Disable next button
            switch (currentPosition) {
                case 0:
                    mView.activateNextButton(registerData.getCountry() != null);
                    break;
                case 1:
                    mView.activateNextButton(registerData.getRole() != null);
                    break;
                case 2:
                    mView.activateNextButton(registerData.getEmail() != null && registerData.getPassword() != null);
                    break;
                case 3:
                    mView.activateNextButton(registerData.isAgreementTerms());
                    break;
                case 4:
                    mView.activateNextButton(true);
                    break;
            }

        } else {
            mView.activateNextButton(false);
        }
    }

    private void onAcceptedTerms() {
        mView.showProgressDialog(R.string.def_progress_loading);

        // The view model's sign-up data is sent as it stands. Both callbacks touch the view only
        // if it is still attached, because the task can end after the activity is gone.
        registerInteractor.runTask(viewModel.getSignUpData(), new DomainCallback<Boolean>() {
            @Override
            public void error(DomainError error) {
                if (isViewAttached()) {
                    mView.hideProgressDialog();

                    // A duplicate account gets its own dialog, and every other error type gets the
                    // generic one.
                    if (error.getType() == DomainError.ERROR_TYPE.ALREADY_EXIST) {
                        mView.showDefaultDialog(R.string.my_profile_dialog_username_already_exists);
                    } else {
                        mView.showGenericError();
                    }
                }
            }

            @Override
            public void success(Boolean response) {
                if (isViewAttached()) {
                    mView.hideProgressDialog();
                    // Moves the pager to page 4, where Next then means logging in.
                    mView.showConfirmation();
                }
            }
        });
    }

    private void onClickConfirmLogin() {
        mView.showProgressDialog(R.string.def_progress_loading);
        if (viewModel != null) {
            String email = viewModel.getSignUpData().getEmail();
            String password = viewModel.getSignUpData().getPassword();
            // This presenter is passed as the callback, so the outcome arrives in
            // successCompleteLogin or errorCompleteLogin.
            SessionManager.getInstance().login(email, password, this);
        }
    }

    private void showCountries() {
        mView.showCountries(viewModel.getSignUpData().getCountry() != null);
    }

    private void showRoles() {
        mView.showRoles(viewModel.getSignUpData().getRole() != null);
    }

    private void showTerms() {
        mView.showTerms(viewModel.getSignUpData().isAgreementTerms());
    }

    private void showUserData() {
        mView.showUserData(viewModel.getSignUpData().getEmail() != null && viewModel.getSignUpData().getPassword() != null);
    }

    /* Presenter Methods */

    @Override
    public void errorCompleteLogin(DomainError error) {
        if (this.isViewAttached()) {
            mView.hideProgressDialog();
            // A null error, as passed by successCompleteLogin when no profile is stored, shows the
            // generic error instead of a message.
            if (error != null) {
                mView.showToast(error.getMessage());
            } else {
                mView.showGenericError();
            }
        }
    }
    
    @Override
    public void onBackCurrentPage(int page) {
        // Each page steps back to the one before it through the same show helpers that Next uses,
        // and page 4 finishes the activity instead. Any other value does nothing; page 0 never
        // arrives here because the activity handles it.
        switch (page) {
            case 4:
                mView.getViewActivity().finish();
                break;
            case 3:
                showUserData();
                break;
            case 2:
                showRoles();
                break;
            case 1:
                showCountries();
                break;
        }
    }

    @Override
    public void onClickNext() {
        // The keyboard is hidden before whichever page change or network call this position leads
        // to.
        mView.hideKeyboard();
        switch (currentPosition) {
            case 0:
                showRoles();
                break;
            case 1:
                showUserData();
                break;
            case 2:
                showTerms();
                break;
            case 3:
                onAcceptedTerms();
                break;
            case 4:
                onClickConfirmLogin();
                break;
        }
    }

    /**
     * The view model is scoped to the activity, so every request for this class from that activity
     * gets this instance and its sign-up data. The register-data observer is tied to the
     * activity's lifecycle and fires on each change to re-check Next.
     */
    @Override
    public void onInitialize() {
        // Start on register
        if (isViewAttached()) {
            // Initialize View Model
            viewModel = ViewModelProviders.of(mView.getViewActivity()).get(SignUpViewModel.class);

            // Move to page 0
            showCountries();

            // Register data changed
            viewModel.getRegisterData().observe(mView.getViewActivity(), this::updateNextButton);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only the position is recorded here; page content and the Next state were already set by
        // the show call that moved the pager.
        currentPosition = position;
    }

    @Override
    public void successCompleteLogin() {
        Log.d("LOGIN", "SUCCESS");
        if (this.isViewAttached()) {
            mView.hideProgressDialog();
            MyProfile myProfile = MyApplication.appInstance.getMyProfileData();
            if (myProfile != null) {
                // A profile missing its first or last name, whether null or empty, goes to
                // onboarding; a set first name with an empty last name still goes there.
                if ((myProfile.getFirstname() == null || myProfile.getFirstname().isEmpty()) ||
                        (myProfile.getLastname() == null || myProfile.getLastname().isEmpty())) {
                    Router.goToOnBoarding(mView.getViewActivity());
                } else {
                    Router.goToMainActivity(mView.getViewActivity(), null);
                }
                // Finishing removes the sign-up screen from the back stack after either route has
                // started.
                mView.getViewActivity().finish();
            } else {
                this.errorCompleteLogin(null);
            }
        }
    }
}
