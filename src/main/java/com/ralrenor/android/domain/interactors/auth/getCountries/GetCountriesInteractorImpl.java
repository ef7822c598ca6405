package com.ralrenor.android.domain.interactors.auth.getCountries;

import android.util.Log;

import com.ralrenor.android.chat.domain.repository.remote.websocket.response.ResponseError;
import com.ralrenor.android.data.callbacks.ResponseCallback;
import com.ralrenor.android.data.models.responseModels.CountryListResponse;
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository;
import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.Country;
import com.ralrenor.android.domain.models.parsers.BackendProviderParserKt;
import com.ralrenor.android.domain.models.parsers.ErrorParser;
import com.ralrenor.android.presentation.errors.DomainError;

import java.util.List;

public class GetCountriesInteractorImpl extends BaseInteractor<List<Country>> implements GetCountriesInteractor {

    /**
     * Supplied through the constructor, whereas the other auth interactors get their repository
     * from DaggerComponents.
     */
    private BackendProviderRepository mRepository;

    public GetCountriesInteractorImpl(BackendProviderRepository repository) {
        mRepository = repository;
    }

    @Override
    public void run() {
        mRepository.getCountries(new ResponseCallback<CountryListResponse>() {
            @Override
            public void error(ResponseError responseError) {
                // Only the error name is logged; the mapping below uses the error code.
                Log.d("ERROR", responseError.getErrorName());
                // The mapping runs before posting, so only the finished DomainError is handed to
                // the main thread.
                final DomainError error = ErrorParser.toDomainErrorByCode(responseError);
                mMainThread.post(() -> notifyError(error));
            }

            @Override
            public void success(CountryListResponse result) {
                Log.d("COUNTRIES", String.valueOf(result.getCountries().size()));
                // The conversion runs on the response thread, and the list is held in a final
                // local so the posted lambda can capture it.
                final List<Country> countryList = BackendProviderParserKt.toCountryList(result);
                mMainThread.post(() -> notifySuccess(countryList));
            }

            private void notifyError(DomainError error) {
                mCallback.error(error);
            }

            private void notifySuccess(List<Country> countryList) {
                mCallback.success(countryList);
            }
        });
    }

    /**
     * Adds nothing to the inherited behaviour; it only satisfies the GetCountriesInteractor
     * signature.
     */
    @Override
    public void runTask(DomainCallback<List<Country>> callback) {
        super.runTask(callback);
    }
}
