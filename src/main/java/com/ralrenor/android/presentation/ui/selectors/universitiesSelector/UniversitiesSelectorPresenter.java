/*
 * Loads the universities of one country, reports them to the selector view and sends back the one
 * chosen. onInitialize stores the preselected university and, for a non-empty country id, shows
 * the spinner and starts the interactor. The interactor's callback hides the spinner and then
 * either shows the list with the stored preselection, or shows an error and closes the activity. A
 * tap sends the choice back through Router.sendUniversityResult.
 */
package com.ralrenor.android.presentation.ui.selectors.universitiesSelector;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.interactors.myprofile.getUniversities.GetUniversitiesInteractor;
import com.ralrenor.android.domain.interactors.myprofile.getUniversities.GetUniversitiesInteractorImpl;
import com.ralrenor.android.presentation.errors.DomainError;
import com.ralrenor.android.presentation.navigation.Router;
import com.ralrenor.android.presentation.ui.base.BasePresenter;

import java.util.ArrayList;

public class UniversitiesSelectorPresenter extends BasePresenter<UniversitiesSelectorContract.View> implements UniversitiesSelectorContract.Presenter {
    /**
     * Each presenter builds its own interactor over a new BackendProviderRepositoryImpl instead of
     * receiving one.
     */
    private GetUniversitiesInteractor getUniversitiesInteractor = new GetUniversitiesInteractorImpl(new BackendProviderRepositoryImpl());

    private University university;
    private String countryId;

    private void loadUniversities(String countryId) {
        mView.showLoading();
        getUniversitiesInteractor.runTask(countryId, new DomainCallback<ArrayList<University>>() {
            @Override
            public void error(DomainError error) {
                // If the view has been detached by the time the callback runs, this check drops
                // the result so no gone activity is touched; the same guard appears in success.
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showGenericError();
                    mView.getViewActivity().finish();
                }
            }

            @Override
            public void success(ArrayList<University> universities) {
                if (isViewAttached()) {
                    mView.hideLoading();
                    mView.showUniversities(universities, university);
                }
            }
        });
    }

    @Override
    public void onClickSelect(University university) {
        Router.sendUniversityResult(mView.getViewActivity(), university);
    }

    @Override
    public void onInitialize(String countryId, University university) {
        this.university = university;
        this.countryId = countryId;
        // A null or empty country id skips loading, so no callback follows and the view keeps
        // whatever state it already had.
        if (countryId != null && !countryId.isEmpty()) loadUniversities(countryId);
    }

}
