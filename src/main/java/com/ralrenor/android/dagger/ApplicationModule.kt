/*
 * Keeps only the applicationContext of whatever Context it is given and provides that to Dagger.
 */
package com.ralrenor.android.dagger

import android.content.Context
import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(context: Context) {

    val context = context.applicationContext

    @Provides
    fun provideContext(): Context {
        return context
    }
}
