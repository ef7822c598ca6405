/*
 * Dagger module that supplies the onboarding flow's repositories: a backend provider built with no
 * arguments, and a user repository built around a key-value DAO that Dagger resolves from the
 * graph.
 */
package com.ralrenor.android.presentation.ui.onboarding.di

import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepositoryImpl
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepositoryImpl
import com.ralrenor.android.data.room.db.KeyValueDao
import dagger.Module
import dagger.Provides

@Module
class OnBoardingModule {

    /**
     * Neither method carries a scope annotation, so each injection receives a new instance.
     */
    @Provides
    fun provideBackendProvider(): BackendProviderRepository {
        return BackendProviderRepositoryImpl()
    }

    @Provides
    fun provideUserRepository(keyValueDao: KeyValueDao): UserRepository {
        return UserRepositoryImpl(keyValueDao)
    }

}
