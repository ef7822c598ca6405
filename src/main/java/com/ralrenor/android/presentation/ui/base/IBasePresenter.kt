/*
 * Defines a presenter contract with a single no-argument start() method.
 */
package com.ralrenor.android.presentation.ui.base

interface IBasePresenter {
    fun start()
}
