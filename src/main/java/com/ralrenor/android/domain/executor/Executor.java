package com.ralrenor.android.domain.executor;

import com.ralrenor.android.domain.base.BaseInteractor;

/**
 * This interface represents an execute. Classes implementing this interface should be used any time
 * there's a need to start a new use case. This class should execute interactors in a background thread.
 */
public interface Executor {
    /**
     * Executes an interactor in a background thread.
     * @param interactor the interactor to execute.
     */
    void execute(BaseInteractor interactor);
}
