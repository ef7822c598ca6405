/*
 * Fetches one page of a country's states through the backend provider base class and delivers them
 * as a list of strings. runTask stores the country id and page, then hands the callback to the
 * base class. getData posts fetchStates to the main thread, where the inherited getCountryStates
 * is called with the stored values. MyProfileParser turns the response into strings, and errors
 * are mapped to domain errors by code.
 */
package com.ralrenor.android.domain.interactors.myprofile.getCountryStates;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.responseModels.CountryStateListResponse;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

import java.util.ArrayList;

public class GetCountryStatesInteractorImpl extends
        BackendProviderInteractor<ArrayList<String>> implements
                                                     GetCountryStatesInteractor
{
    /**
     * Written by runTask and read by fetchStates; a later runTask call replaces both values.
     */
    private String countryId;
    private int page;

    public GetCountryStatesInteractorImpl(final BackendProviderRepository repository)
    {
        super(repository);
    }

    @Override
    public void getData()
    {
        // The hop to the main thread happens here, before the request is made, not when the reply
        // arrives.
        mMainThread.post(this::fetchStates);
    }


    @Override
    public void runTask(final String countryId, final int page, final
    DomainCallback<ArrayList<String>> callback)
    {
        this.countryId = countryId;
        this.page = page;
        super.runTask(callback);
    }

    private void fetchStates()
    {
        getCountryStates(countryId, page, new ResponseCallback<CountryStateListResponse>()
        {
            @Override
            public void success(final CountryStateListResponse result)
            {
                // The result is not reposted, so this runs on whatever thread delivers the
                // repository reply.
                mCallback.success(MyProfileParser.getInstance()
                                         .stateList(result));
            }

            @Override
            public void error(final ResponseError responseError)
            {
                mCallback.error(ErrorParser.toDomainErrorByCode(responseError));
            }
        });
    }
}
