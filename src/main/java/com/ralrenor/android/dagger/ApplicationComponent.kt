/*
 * Dagger component that exposes the Context supplied by ApplicationModule.
 */
package com.ralrenor.android.dagger

import android.content.Context
import dagger.Component

@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun getContext(): Context
}
