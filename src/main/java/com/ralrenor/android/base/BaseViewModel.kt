package com.ralrenor.android.base

import androidx.lifecycle.ViewModel

import i.a.g.a
import i.a.g.b

abstract class BaseViewModel : ViewModel() {

    private val compositeDisposable: a = a()

    /**
     * Adds this subscription to compositeDisposable so that onCleared releases it with the rest.
     */
    protected fun b.connect() {
        compositeDisposable.a(this)
    }

    override fun onCleared() {
        compositeDisposable.b()
    }

}
