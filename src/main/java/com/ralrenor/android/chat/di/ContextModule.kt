package com.ralrenor.android.chat.di

import dagger.Module

/**
 * The module ChatComponent is built from. It provides nothing: the chat module reads its context
 * from ManagerChat.provider.
 */
@Module
class ContextModule
