/*
 * Replaces the profile's list of medical centers on the backend and refreshes the cached list.
 * runTask converts each MedicalCenter into a MedicalCenterRequest through MyProfileParser and
 * wraps the list in a SetProfileRequest before handing the callback to the base interactor.
 * getData posts sendMedicalCenters to mMainThread, which sends that request through
 * setMyProfileData.
 */
package com.ralrenor.android.domain.interactors.myprofile.setMedicalCenters;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.MedicalCenter;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.MedicalCenterRequest;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

import java.util.ArrayList;
import java.util.List;

public class SetMedicalCentersInteractorImpl extends BackendProviderInteractor<Boolean> implements SetMedicalCentersInteractor {

    private SetProfileRequest request;
    /**
     * The empty initial list is replaced on every runTask call by the parser's result.
     */
    private List<MedicalCenterRequest> medicalCenterRequests = new ArrayList<>();

    public SetMedicalCentersInteractorImpl(BackendProviderRepository repository) {
        super(repository);
    }

    @Override
    public void getData() {
        mMainThread.post(this::sendMedicalCenters);
    }

    private void sendMedicalCenters() {
        setMyProfileData(request, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void error(ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }

            @Override
            public void success(MyProfileResponse response) {
                // The cache is rebuilt from the centers in the response, not from the submitted
                // list, so it reflects what the backend returned.
                MyApplication.appInstance.getMyProfileData().setMedicalCenters(MyProfileParser.getInstance().toMedicalCenters(response.getMedicalCenters()));
                mCallback.success(true);
            }
        });
    }

    @Override
    public void runTask(ArrayList<MedicalCenter> medicalCenters, DomainCallback<Boolean> callback) {
        medicalCenterRequests = MyProfileParser.getInstance().toMedicalCenterRequest(medicalCenters);
        // The cast needs the parser to return an ArrayList; any other List type would throw
        // ClassCastException here.
        request = new SetProfileRequest((ArrayList<MedicalCenterRequest>) medicalCenterRequests);
        super.runTask(callback);
    }
}
