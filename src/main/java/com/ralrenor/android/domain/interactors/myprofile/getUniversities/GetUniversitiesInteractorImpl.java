/*
 * Loads the universities for a country through the backend provider base class and returns them as
 * University models. runTask records the country id, then hands the callback to the base class.
 * getData posts fetchUniversities to the main thread, which calls the inherited getUniversities
 * with the recorded id. On success MyProfileParser builds the ArrayList the callback expects. On
 * failure the error is mapped to a domain error by code.
 */
package com.ralrenor.android.domain.interactors.myprofile.getUniversities;

import com.ralrenor.android.chat.domain.model.University;
import com.ralrenor.android.chat.domain.repository.remote.api.response.UniversityResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

import java.util.ArrayList;
import java.util.List;

public class GetUniversitiesInteractorImpl extends
        BackendProviderInteractor<ArrayList<University>> implements
                                                         GetUniversitiesInteractor
{

    /**
     * Written by runTask and read by fetchUniversities; a new runTask call overwrites it.
     */
    private String countryId;

    public GetUniversitiesInteractorImpl(final BackendProviderRepository repository)
    {
        super(repository);
    }

    @Override
    public void getData()
    {
        // The request is started from the main thread; the reply callbacks below do not post
        // again.
        mMainThread.post(this::fetchUniversities);
    }

    @Override
    public void runTask(final String countryId, final DomainCallback<ArrayList<University>> callback)
    {
        this.countryId = countryId;
        super.runTask(callback);
    }

    private void fetchUniversities()
    {
        getUniversities(countryId, new ResponseCallback<List<UniversityResponse>>()
        {
            @Override
            public void success(final List<UniversityResponse> result)
            {
                // Converts the raw UniversityResponse list into the ArrayList of University models
                // declared by the interactor's type.
                mCallback.success(MyProfileParser.getInstance()
                                         .toUniversityList(result));
            }

            @Override
            public void error(final ResponseError responseError)
            {
                mCallback.error(ErrorParser.toDomainErrorByCode(responseError));
            }
        });
    }

}
