/*
 * Base of the interactors that use the backend provider. BaseInteractor.runTask stores the
 * callback and hands the instance to ThreadExecutor, whose task calls run(), which goes straight
 * to the subclass's getData(). A subclass implements getData() by calling the protected helpers
 * below. Each helper passes its arguments and callback unchanged to the one shared repository, so
 * results come back through the ResponseCallback, not as return values.
 */
package com.ralrenor.android.domain.base;

import com.ralrenor.android.chat.domain.repository.remote.api.response.BPImageResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.ChangePasswordRequest;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse;
import com.ralrenor.android.data.models.responseModels.tools.menuTools.MenuToolsResponse;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse;

import java.io.File;
import java.util.List;

/**
 * Interactor over the backend provider: run() calls getData(), which uses the repository calls
 * below.
 */
public abstract class BackendProviderInteractor<T> extends BaseInteractor<T> {

    /**
     * Set once by the constructor. Every helper delegates to it, so a null repository only fails
     * when a helper is called.
     */
    protected BackendProviderRepository mBackendProviderRepository;

    public BackendProviderInteractor(BackendProviderRepository repository) {
        super();
        mBackendProviderRepository = repository;
    }

    /**
     * Runs on the task that runTask starts, after mCallback has been stored.
     */
    public abstract void getData();

    @Override
    public void run() {
        getData();
    }

    protected void setMyProfileData(SetProfileRequest request, ResponseCallback<MyProfileResponse> callback) {
        mBackendProviderRepository.setProfileData(request, callback);
    }

    protected void changePassword(ChangePasswordRequest request, ResponseCallback<Boolean> callback) {
        mBackendProviderRepository.changePassword(request, callback);
    }

    protected void setUserDocumentIdentityImage(File file, ResponseCallback<BPImageResponse> callback) {
        mBackendProviderRepository.setUserDocumentIdentityImage(file, callback);
    }

    /**
     * countryId and page go to the repository as given, so page numbering and bounds are up to it.
     */
    protected void getCountryStates(String countryId, int page, ResponseCallback<CountryStateListResponse> callback) {
        mBackendProviderRepository.getCountryStates(countryId, page, callback);
    }

    protected void getUniversities(String countryId, ResponseCallback<List<UniversityResponse>> callback) {
        mBackendProviderRepository.getUniversities(countryId, callback);
    }

    protected void getSpecialties(String platformId, ResponseCallback<List<SpecialtyResponse>> callback) {
        mBackendProviderRepository.getSpecialties(platformId, callback);
    }

    protected void getToolsUrl(String platformShortCode, ResponseCallback<MenuToolsResponse> callback) {
        mBackendProviderRepository.getToolsUrl(platformShortCode, callback);
    }
}
