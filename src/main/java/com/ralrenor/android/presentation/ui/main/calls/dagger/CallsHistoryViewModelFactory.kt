/*
 * Creates CallsHistoryViewModel from the interactor, error handler and context given at
 * construction. ViewModelProvider calls create only when it has no stored instance.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.domain.interactors.calls.CallsInteractor
import com.ralrenor.android.presentation.errors.ErrorHandler
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryViewModel

class CallsHistoryViewModelFactory(
    private val callsInteractor: CallsInteractor,
    private val errorHandler: ErrorHandler,
    private val context: Context
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact CallsHistoryViewModel class is accepted, and any other class, including a
        // subclass, throws.
        if (modelClass == CallsHistoryViewModel::class.java) {
            return CallsHistoryViewModel(callsInteractor, errorHandler, context) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class.")
        }
    }
}
