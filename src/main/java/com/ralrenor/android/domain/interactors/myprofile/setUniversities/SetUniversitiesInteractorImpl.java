/*
 * Replaces the profile's universities on the backend and refreshes the application's profile data
 * from the server's answer. runTask converts the University list into UniversityRequest items
 * through MyProfileParser, wraps them in a new SetProfileRequest with only universities set, and
 * passes the callback to the base class. getData posts submitUniversities to the main thread,
 * which sends the request. Success reports true, and failure reports an error parsed by code.
 */
package com.ralrenor.android.domain.interactors.myprofile.setUniversities;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.models.requestModels.UniversityRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

import java.util.ArrayList;
import java.util.List;

public class SetUniversitiesInteractorImpl extends BackendProviderInteractor<Boolean> implements SetUniversitiesInteractor {

    private SetProfileRequest request;
    private List<UniversityRequest> universityRequests = new ArrayList<>();

    public SetUniversitiesInteractorImpl(BackendProviderRepository repository) {
        super(repository);
    }

    private void submitUniversities() {

        setMyProfileData(request, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void success(MyProfileResponse data) {
                // Universities are rebuilt from the returned qualifications rather than from the
                // input list, so the local profile holds what the server stored.
                MyApplication.appInstance.getMyProfileData().setUniversities(MyProfileParser.getInstance().qualificationsToUniversities(data.getQualifications()));
                mCallback.success(true);
            }

            @Override
            public void error(ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }
        });
    }

    @Override
    public void getData() {
        mMainThread.post(this::submitUniversities);
    }

    @Override
    public void runTask(ArrayList<University> universities, DomainCallback<Boolean> callback) {

        universityRequests = MyProfileParser.getInstance().toUniversitiesRequest(universities);
        // A new request on each call keeps values from earlier calls out; only its universities
        // field is set.
        request = new SetProfileRequest();
        request.setUniversities(universityRequests);

        super.runTask(callback);
    }
}
