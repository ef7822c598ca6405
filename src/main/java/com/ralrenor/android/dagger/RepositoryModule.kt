/*
 * Supplies the repository and calls bindings for RepositoryComponent, building concrete
 * implementations by hand and returning them as their interface types. The auth and user
 * repositories take KeyValueDao from DaoModule, and the calls interactor is wired to a
 * blocked-contacts repository that this module also builds.
 */
package com.ralrenor.android.dagger

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository
import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepositoryImpl
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepository
import com.ralrenor.android.data.repositories.rocketchat.chat.BlockedContactsRepositoryImpl
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepositoryImpl
import com.ralrenor.android.data.room.db.KeyValueDao
import com.ralrenor.android.domain.interactors.calls.CallsInteractor
import com.ralrenor.android.domain.interactors.calls.CallsInteractorImpl
import dagger.Module
import dagger.Provides

@Module
class RepositoryModule {

    @Provides
    fun provideAuthRepository(keyValueDao: KeyValueDao): AuthRepository {
        // Unscoped, so each request builds a separate AuthRepositoryImpl over the KeyValueDao
        // binding.
        return AuthRepositoryImpl(keyValueDao)
    }

    @Provides
    fun provideUserRepository(keyValueDao: KeyValueDao): UserRepository {
        return UserRepositoryImpl(keyValueDao)
    }

    @Provides
    fun provideCallsInteractor(repository: BlockedContactsRepository): CallsInteractor {
        return CallsInteractorImpl(repository)
    }

    @Provides
    fun provideBlockedContactsRepository(): BlockedContactsRepository {
        return BlockedContactsRepositoryImpl()
    }
}
