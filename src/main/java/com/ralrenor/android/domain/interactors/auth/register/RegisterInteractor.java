package com.ralrenor.android.domain.interactors.auth.register;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.models.RegisterData;

/**
 * Registers a new account; success carries only true, and the profile is stored as a side effect.
 */
public interface RegisterInteractor {

    /**
     * Run the use case in a different thread.
     * This will return nothing in the current thread.
     *
     * @param callback the callback to notify the UI thread or caller of success or failure.
     */
    void runTask(RegisterData registerData, DomainCallback<Boolean> callback);
}
