/*
 * Loads the specialties for a country through the backend provider base class and converts them to
 * Specialty models. runTask saves the country id before passing the callback to the base class.
 * getData posts fetchSpecialties to the main thread, which issues the inherited getSpecialties
 * request with that id. A successful list is converted by MyProfileParser. A failure is mapped to
 * a domain error by code and passed to the same callback.
 */
package com.ralrenor.android.domain.interactors.myprofile.getSpecialties;

import com.ralrenor.android.chat.domain.model.Specialty;
import com.ralrenor.android.chat.domain.repository.remote.api.response.SpecialtyResponse;
import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BackendProviderInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.domain.models.parsers.MyProfileParser;

import java.util.ArrayList;
import java.util.List;

public class GetSpecialtiesInteractorImpl extends
        BackendProviderInteractor<ArrayList<Specialty>> implements
                                                        GetSpecialtiesInteractor
{

    /**
     * Set by runTask and read by fetchSpecialties; one instance keeps only the most recent country
     * id.
     */
    private String countryId;

    public GetSpecialtiesInteractorImpl(final BackendProviderRepository repository)
    {
        super(repository);
    }

    @Override
    public void getData()
    {
        // Only the start of the request is moved to the main thread; the reply is not reposted.
        mMainThread.post(this::fetchSpecialties);
    }

    @Override
    public void runTask(final String countryId, final
    DomainCallback<ArrayList<Specialty>> callback)
    {
        this.countryId = countryId;
        super.runTask(callback);
    }

    private void fetchSpecialties()
    {
        getSpecialties(countryId, new ResponseCallback<List<SpecialtyResponse>>()
        {
            @Override
            public void success(final List<SpecialtyResponse> result)
            {
                // Converts the raw SpecialtyResponse list into the ArrayList of Specialty models
                // that the callback expects.
                mCallback.success(MyProfileParser.getInstance()
                                         .getSpecialties(result));
            }

            @Override
            public void error(final ResponseError responseError)
            {
                mCallback.error(ErrorParser.toDomainErrorByCode(responseError));
            }
        });
    }
}
