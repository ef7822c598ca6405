/*
 * Holds a nullable view: attachView sets it, detachView clears it, and isViewAttached reports
 * whether one is set.
 */
package com.ralrenor.android.presentation.ui.base;

public abstract class BasePresenter<V extends BaseView> {

    public V mView;

    public final void attachView(V view) {
        mView = view;
    }

    public final void detachView() {
        mView = null;
    }

    protected final boolean isViewAttached() {
        return mView != null;
    }
}
