/*
 * Builds the call-history feature's Dagger graph: Dagger generates DaggerCallHistoryComponent from
 * this interface, which draws bindings from the shared RepositoryComponent and from a
 * CallHistoryModule tied to one fragment. The fragment calls init, then inject to receive its view
 * model.
 */
package com.ralrenor.android.presentation.ui.main.calls.dagger

import android.content.Context

import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.dagger.FeatureScope
import com.ralrenor.android.dagger.RepositoryComponent
import com.ralrenor.android.presentation.ui.main.calls.CallsHistoryFragment

import dagger.Component

@FeatureScope
@Component(dependencies = [RepositoryComponent::class],
    modules = [CallHistoryModule::class])
interface CallHistoryComponent {

    fun inject(fragment: CallsHistoryFragment)

    @Component.Builder
    interface Builder {
        fun repositoryComponent(component: RepositoryComponent): Builder
        fun callHistoryModule(module: CallHistoryModule): Builder
        fun build(): CallHistoryComponent
    }

    companion object {
        /**
         * Each call builds a fresh component with a new module, so the graph belongs to one
         * fragment instance, while the repository component comes from the shared DaggerComponents
         * holder.
         */
        fun init(fragment: CallsHistoryFragment, context: Context): CallHistoryComponent {
            return DaggerCallHistoryComponent.builder()
                .repositoryComponent(DaggerComponents.getRepositoryComponent())
                .callHistoryModule(CallHistoryModule(fragment, context))
                    .build()
        }
    }
}
