/*
 * Loads the country list for the sign-up country step and keeps the chosen country in the
 * activity-scoped SignUpViewModel. onInitialize fetches that view model, then shows loading and
 * runs the countries interactor. On success the list is shown, and only then is the saved register
 * data observed, so a previously chosen country is marked in an already filled adapter. A failure
 * shows a generic error and closes the activity.
 */
package com.ralrenor.android.presentation.ui.signUp.selectCountry;

import androidx.lifecycle.ViewModelProviders;

import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.auth.getCountries.GetCountriesInteractor;
import com.ralrenor.android.domain.interactors.auth.getCountries.GetCountriesInteractorImpl;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.domain.models.RegisterData;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.ui.base.BasePresenter;
import com.ralrenor.android.presentation.viewModels.SignUpViewModel;

import java.util.List;

public class SelectCountryPresenter extends BasePresenter<SelectCountryContract.View>
        implements SelectCountryContract.Presenter {

    // Interactors
    private GetCountriesInteractor getCountriesInteractor;

    private SignUpViewModel viewModel;
    private Country currentCountry;

    public SelectCountryPresenter() {
        this.getCountriesInteractor = new GetCountriesInteractorImpl(
                new BackendProviderRepositoryImpl()
        );
    }

    @Override
    public void onInitialize() {

        if (isViewAttached()) {
            // Scoping to the activity gives every fragment that asks with the same activity the
            // same view model instance.
            viewModel = ViewModelProviders.of(mView.getViewActivity()).get(SignUpViewModel.class);
        }

        loadCountries();
    }

    @Override
    public void onSearch(String filter) {
        mView.filterList(filter);
    }


    @Override
    public void viewVisible() {
    }

    @Override
    public void onCountrySelected(Country country) {
        // currentCountry is the country restored from register data, so re-selecting it writes
        // nothing; null is ignored.
        if (country != null && !country.equals(currentCountry)) {
            viewModel.setCountry(country);
        }
    }

    private void restoreSavedCountry(RegisterData registerData) {
        if (registerData != null && registerData.getCountry() != null) {
            mView.selectCountry(registerData.getCountry());
            currentCountry = registerData.getCountry();
        }
    }

    /**
     * Load all countries
     */
    private void loadCountries() {
        mView.showLoading();
        getCountriesInteractor.runTask(new DomainCallback<List<Country>>() {
            @Override
            public void success(List<Country> results) {
                // The callback may arrive after the view has detached, and in that case the result
                // is dropped.
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showCountries(results);
                    setCountry();
                }
            }

            @Override
            public void error(DomainError domainError) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showGenericError();
                    // The activity is finished after the error message, ending the sign-up flow
                    // here.
                    mView.getViewActivity().finish();
                }
            }
        });
    }

    private void setCountry() {
        if (isViewAttached()) {
            // Observation is tied to the activity's lifecycle, and each emission passes the
            // register data to restoreSavedCountry.
            viewModel.getRegisterData()
                    .observe(mView.getViewActivity(), this::restoreSavedCountry);
        }
    }

}
