/*
 * Singleton-scoped Dagger component built from ContextModule that declares no injection targets.
 */
package com.ralrenor.android.chat.di

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [ContextModule::class])
interface ChatComponent
