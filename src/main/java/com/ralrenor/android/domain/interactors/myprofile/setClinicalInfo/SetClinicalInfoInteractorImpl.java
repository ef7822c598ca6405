/*
 * Saves a user's clinical information to the backend and mirrors it into the in-memory profile.
 * runTask copies the ClinicalInfo fields into a SetProfileRequest and keeps both in instance
 * fields before handing the callback to the base interactor. getData posts sendClinicalInfo to
 * mMainThread, which sends the request through setMyProfileData. A backend error becomes a domain
 * error via ErrorParser, and a success updates the cached profile and reports true.
 */
package com.ralrenor.android.domain.interactors.myprofile.setClinicalInfo;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.ClinicalInfo;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

public class SetClinicalInfoInteractorImpl extends BackendProviderInteractor<Boolean> implements SetClinicalInfoInteractor {

    /**
     * Both fields hold the values from the latest runTask call, and sendClinicalInfo reads them
     * later.
     */
    private SetProfileRequest request;
    private ClinicalInfo clinicalInfo;

    public SetClinicalInfoInteractorImpl(BackendProviderRepository repository) {
        super(repository);
    }

    @Override
    public void getData() {
        mMainThread.post(this::sendClinicalInfo);
    }

    private void sendClinicalInfo() {
        setMyProfileData(request, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void error(ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }

            @Override
            public void success(MyProfileResponse response) {
                // The cache is updated from the submitted ClinicalInfo, not from the response, so
                // it mirrors what was sent.
                MyApplication.appInstance.getMyProfileData().setClinicalInfo(clinicalInfo);
                mCallback.success(true);
            }
        });
    }

    @Override
    public void runTask(ClinicalInfo clinicalInfo, DomainCallback<Boolean> callback) {
        this.clinicalInfo = clinicalInfo;
        request = new SetProfileRequest();
        request.setAdditionalInformation(clinicalInfo.getAdditionalInfo());
        // Allergies, drugs and pathologies are each collapsed into a single string by
        // MyProfileParser; the remaining fields are copied as they are.
        request.setAllergies(MyProfileParser.getInstance().toAllergiesString(clinicalInfo.getAllergies()));
        request.setDrugs(MyProfileParser.getInstance().toDrugsString(clinicalInfo.getDrugs()));
        request.setPathologies(MyProfileParser.getInstance().toPathologiesString(clinicalInfo.getPathologies()));
        request.setBirthDate(clinicalInfo.getBirthdate());
        request.setBloodType(clinicalInfo.getBloodType());
        request.setGender(clinicalInfo.getSex());
        request.setHeight(clinicalInfo.getHeight());
        request.setWeight(clinicalInfo.getWeight());
        super.runTask(callback);
    }
}
