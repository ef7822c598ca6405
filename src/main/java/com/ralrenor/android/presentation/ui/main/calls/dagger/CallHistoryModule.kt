/*
 * Supplies the call-history view model. The factory provider wraps the interactor from the
 * repository graph with an ErrorHandler and a context, and the view-model provider hands that
 * factory to ViewModelProviders, scoped to the fragment.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger

import android.content.Context

import androidx.lifecycle.ViewModelProviders

import com.ralrenor.android.domain.interactors.calls.CallsInteractor
import com.ralrenor.android.presentation.errors.ErrorHandler
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryFragment
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryViewModel

import dagger.Module
import dagger.Provides

@Module
class CallHistoryModule(private val fragment: CallsHistoryFragment,
                        private val context: Context) {

    @Provides
    fun provideCallHistoryViewModel(factory: CallsHistoryViewModelFactory): CallsHistoryViewModel {
        // ViewModelProviders returns the instance already stored for this fragment if there is
        // one, so the factory only runs on the first request.
        return ViewModelProviders.of(fragment, factory).get(CallsHistoryViewModel::class.java)
    }

    @Provides
    fun provideCallHistoryViewModelFactory(callsInteractor: CallsInteractor): CallsHistoryViewModelFactory {
        // ErrorHandler gets the application context rather than the fragment's. requireContext
        // throws if the fragment is not attached.
        return CallsHistoryViewModelFactory(callsInteractor, ErrorHandler(fragment.requireContext().applicationContext), context)
    }
}
