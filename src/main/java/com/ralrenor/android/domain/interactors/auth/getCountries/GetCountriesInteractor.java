package com.ralrenor.android.domain.interactors.auth.getCountries;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.Country;

import java.util.List;

/**
 * Loads the country list; the result or error arrives only through the callback passed to runTask.
 */
public interface GetCountriesInteractor {

    /**
     * Run the use case in a different thread.
     * This will return nothing in the current thread.
     *
     * @param callback the callback to notify the UI thread or caller of success or failure.
     */
    void runTask(DomainCallback<List<Country>> callback);
}
