/*
 * Subscriptions registered with connect are gathered in one CompositeDisposable and are all
 * disposed in onCleared, when the owning ViewModel is cleared.
 */
package com.ralrenor.android.base

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    protected fun Disposable.connect() {
        compositeDisposable.add(this)
    }

    override fun onCleared() {
        compositeDisposable.clear()
    }

}
