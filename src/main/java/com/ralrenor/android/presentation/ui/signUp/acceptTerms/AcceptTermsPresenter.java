/*
 * Loads the terms of service for the country chosen during sign-up and keeps the terms page in
 * step with the shared view model. onInitialize observes the register data, and each emission sets
 * the radio state, picks the country's platform code and fetches the terms. A missing-terms error
 * on the first attempt triggers one retry with the default code before an error is shown. Accept
 * and reject write the user's choice back to the view model.
 */
package com.ralrenor.android.presentation.ui.signUp.acceptTerms;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.BuildConfig;
import com.ralrenor.android.application.MyApplication;

import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractor;
import com.ralrenor.android.domain.interactors.auth.getServiceTerms.GetServiceTermsInteractorImpl;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.SignUpViewModel;

public class AcceptTermsPresenter extends BasePresenter<AcceptTermsContract.View> implements AcceptTermsContract.Presenter {
    // Variables
    private String mPlatformCode = "en";
    /**
     * Counts failed requests and goes back to 0 after a success or a final failure.
     */
    private int requestCount = 0;

    // View Model
    private SignUpViewModel viewModel;

    /**
     * Kept in a single final field so onInitialize can remove this same instance before observing
     * again.
     */
    private final Observer<RegisterData> registerDataObserver = this::onRegisterDataLoaded;

    // Interactors
    private GetServiceTermsInteractor mGetTosInteractor = new GetServiceTermsInteractorImpl();

    private void onRegisterDataLoaded(RegisterData registerData) {
        // Set accepted terms
        if (registerData != null) {
            mView.setAcceptedTerms(registerData.isAgreementTerms());

            String platformCode = "en";

            // Without a country the default code stays in place.
            if (registerData.getCountry() != null) {
                platformCode = registerData.getCountry().getPlatformShortCode();
            }

            mPlatformCode = platformCode;

            // Load terms of service
            loadTermsOfService();
        }
    }

    /* Presenter Methods */

    @Override
    public void loadTermsOfService() {
        // After a failed request, fall back to the default platform code
        String platformCode = requestCount > 0 ? "en" : mPlatformCode;

        // For example, the code en gives the server URL followed by en/terms-and-conditions.json.
        String termsUrl = MyApplication.serverUrl(BuildConfig.TERMS_AND_CONDITIONS) + platformCode + "/terms-and-conditions.json";

        mGetTosInteractor.runTask(termsUrl, new DomainCallback<TermsOfServiceResponse>() {
            @Override
            public void error(DomainError error) {
                if (AcceptTermsPresenter.this.isViewAttached()) {
                    // Add 1 to request count
                    requestCount++;

                    // A country code that fails with TERMS_OF_SERVICE_NOT_EXISTS sets the count to
                    // 1, and the retry uses en. If that fails too, the count is 2, so it resets
                    // and shows the error. Any other error type on the first try skips the retry,
                    // and a failure while detached leaves the count unchanged.
                    if (requestCount == 1 && error.getType().equals(DomainError.ERROR_TYPE.TERMS_OF_SERVICE_NOT_EXISTS)) {
                        // Second request
                        loadTermsOfService();
                    } else {
                        requestCount = 0;
                        mView.showGenericError();
                    }
                }
            }

            @Override
            public void success(TermsOfServiceResponse response) {
                if (AcceptTermsPresenter.this.isViewAttached()) {
                    // The title is wrapped as a heading ahead of the body HTML.
                    String tos = "<h1>" + response.getTitle() + "</h1>" + response.getTos();

                    // Reset count
                    requestCount = 0;

                    // Show terms
                    mView.showTerms(tos);

                }
            }
        });
    }

    @Override
    public void onAccept() {
        // Requires onInitialize to have run first, since the view model is set there.
        viewModel.setAcceptTerms(true);
    }

    @Override
    public void onInitialize() {
        // Start on register
        if (this.isViewAttached()) {
            // Initialize view model
            viewModel = ViewModelProviders.of(mView.getViewActivity()).get(SignUpViewModel.class);
            // Removing first means each resume ends with exactly one registration of this observer
            // instead of adding another.
            viewModel.getRegisterData().removeObserver(registerDataObserver);
            viewModel.getRegisterData().observe(mView.getViewActivity(), registerDataObserver);
        }
    }

    @Override
    public void onReject() {
        viewModel.setAcceptTerms(false);

        // Show error
        mView.showDialog();
    }

    @Override
    public void viewVisible() {

    }
}
