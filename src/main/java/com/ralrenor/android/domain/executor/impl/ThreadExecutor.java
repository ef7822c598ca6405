/*
 * A lazily created singleton Executor that BaseInteractor.runTask uses. execute gives
 * Concurrency.background the interactor's run method, not its result.
 */
package com.ralrenor.android.domain.executor.impl;

import com.ralrenor.android.domain.base.BaseInteractor;
import com.ralrenor.android.domain.executor.Executor;
import com.ralrenor.android.presentation.utils.Concurrency;

/**
 * Runs each interactor on the shared background pool.
 */
public class ThreadExecutor implements Executor {

    private static volatile ThreadExecutor sThreadExecutor;

    public static Executor getInstance() {
        if (sThreadExecutor == null) {
            sThreadExecutor = new ThreadExecutor();
        }
        return sThreadExecutor;
    }

    @Override
    public void execute(final BaseInteractor interactor) {
        // The method reference delays run() until Concurrency.background invokes it. runTask sets
        // mCallback before calling here.
        Concurrency.background(interactor::run);
    }
}
