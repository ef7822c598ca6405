package com.ralrenor.android.domain.base;

import com.ralrenor.android.domain.callbacks.DomainCallback;
import com.ralrenor.android.domain.executor.Executor;
import com.ralrenor.android.domain.executor.MainThread;
import com.ralrenor.android.domain.executor.impl.MainThreadImpl;
import com.ralrenor.android.domain.executor.impl.ThreadExecutor;

/**
 * Base of the interactors: runTask stores the callback and runs run() on a background thread;
 * subclasses post their results through mMainThread to mCallback.
 */
public abstract class BaseInteractor<T> {

    protected Executor mExecutor;
    protected MainThread mMainThread;
    protected DomainCallback<T> mCallback;

    public BaseInteractor() {
        mExecutor = ThreadExecutor.getInstance();
        mMainThread = MainThreadImpl.getInstance();
    }

    public abstract void run();

    public void runTask(DomainCallback<T> callback) {
        mCallback = callback;
        mExecutor.execute(this);
    }
}
