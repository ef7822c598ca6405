package com.ralrenor.android.domain.interactors.auth.getServiceTerms;

import com.ralrenor.android.chat.domain.repository.remote.api.response.TermsOfServiceResponse;
import com.ralrenor.android.domain.callbacks.DomainCallback;

/**
 * Fetches terms of service from a caller-supplied URL; tosUrl is stored and read later by run().
 */
public interface GetServiceTermsInteractor {

    /**
     * Run the use case in a different thread.
     * This will return nothing in the current thread.
     *
     * @param callback the callback to notify the UI thread or caller of success or failure.
     */
    void runTask(String tosUrl, DomainCallback<TermsOfServiceResponse> callback);

}
