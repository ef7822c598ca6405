/*
 * Sets SessionManager's package-visible mAuthRepository field from a provider, taking the
 * provider's value on each injectMembers call. The static injectMAuthRepository assigns the field
 * directly, and create is equivalent to calling the constructor.
 */
package com.ralrenor.android.data.managers;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SessionManager_MembersInjector implements MembersInjector<SessionManager> {
  private final Provider<AuthRepository> mAuthRepositoryProvider;

  public SessionManager_MembersInjector(Provider<AuthRepository> mAuthRepositoryProvider) {
    this.mAuthRepositoryProvider = mAuthRepositoryProvider;
  }

  public static MembersInjector<SessionManager> create(Provider<AuthRepository> mAuthRepositoryProvider) {
    return new SessionManager_MembersInjector(mAuthRepositoryProvider);
  }

  @Override
  public void injectMembers(SessionManager instance) {
    injectMAuthRepository(instance, mAuthRepositoryProvider.get());
  }

  /**
   * Plain field assignment, so it works only when called from within the same package.
   */
  public static void injectMAuthRepository(SessionManager instance, AuthRepository mAuthRepository) {
    instance.mAuthRepository = mAuthRepository;
  }
}
