/*
 * Saves a main specialty and extra specialties to the backend profile and, on success, copies them
 * into the application's profile data. runTask stores the inputs in fields, converts them into a
 * SetProfileRequest of numeric ids, and hands the callback to the base class. getData posts
 * submitSpecialties to the main thread, which sends the request and reports true or a parsed
 * error. The inputs live in instance fields, so a second runTask on the same instance before the
 * first finishes replaces them.
 */
package com.ralrenor.android.domain.interactors.myprofile.setSpecialties;

import com.ralrenor.android.application.MyApplication;
import com.ralrenor.android.chat.domain.model.Selectable;
import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.chat.domain.repository.remote.api.response.MyProfileResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.requestModels.SetProfileRequest;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;

import java.util.ArrayList;
import java.util.List;

public class SetSpecialtiesInteractorImpl extends BackendProviderInteractor<Boolean> implements SetSpecialtiesInteractor {

    private ArrayList<Specialty> extraSpecialties;
    private Specialty mainSpecialty;
    private SetProfileRequest request;
    private List<Integer> extraSpecialtiesId = new ArrayList<>();

    public SetSpecialtiesInteractorImpl(BackendProviderRepository repository) {
        super(repository);
    }

    private void submitSpecialties() {

        setMyProfileData(request, new ResponseCallback<MyProfileResponse>() {
            @Override
            public void success(MyProfileResponse data) {
                // The local profile takes the caller's own objects, not values parsed from the
                // response.
                MyApplication.appInstance.getMyProfileData().setSpecialty(mainSpecialty);
                MyApplication.appInstance.getMyProfileData().setExtraSpecialties(extraSpecialties);
                mCallback.success(true);
            }

            @Override
            public void error(ResponseError error) {
                mCallback.error(ErrorParser.toDomainErrorByCode(error));
            }
        });
    }

    /**
     * Fills a fresh instance list with the ids of this call's extra specialties.
     */
    private void getExtraSpecialtiesId(ArrayList<Specialty> extraSpecialties) {

        extraSpecialtiesId = new ArrayList<>();
        for (Selectable extraSpecialty : extraSpecialties) {
            extraSpecialtiesId.add(Integer.valueOf(extraSpecialty.id));
        }
    }

    @Override
    public void getData() {
        mMainThread.post(this::submitSpecialties);
    }

    @Override
    public void runTask(ArrayList<Specialty> extraSpecialties, Specialty mainSpecialty, DomainCallback<Boolean> callback) {
        this.extraSpecialties = extraSpecialties;
        this.mainSpecialty = mainSpecialty;

        // This must run before the request is built, because the request takes extraSpecialtiesId;
        // for extra specialties with ids 3 and 7, the list becomes [3, 7].
        getExtraSpecialtiesId(extraSpecialties);

        // Both mainSpecialty and extraSpecialties must be non-null, since both are dereferenced
        // here before any callback can report an error.
        request = new SetProfileRequest(Integer.valueOf(mainSpecialty.id), extraSpecialtiesId);
        super.runTask(callback);
    }
}
