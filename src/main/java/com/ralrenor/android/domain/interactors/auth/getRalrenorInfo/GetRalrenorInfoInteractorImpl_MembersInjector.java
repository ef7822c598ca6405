/*
 * Dagger MembersInjector that assigns the repository field of GetRalrenorInfoInteractorImpl from
 * an AuthRepository provider.
 */
package com.ralrenor.android.domain.interactors.auth.getRalrenorInfo;

import com.ralrenor.android.data.repositories.rocketchat.auth.AuthRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills GetRalrenorInfoInteractorImpl.repository with the value from repositoryProvider, calling
 * get() once per injectMembers call.
 */
public final class GetRalrenorInfoInteractorImpl_MembersInjector implements MembersInjector<GetRalrenorInfoInteractorImpl> {
  /**
   * Read on every injectMembers call, so each injected instance may get a different repository if
   * the provider returns new ones.
   */
  private final Provider<AuthRepository> repositoryProvider;

  public GetRalrenorInfoInteractorImpl_MembersInjector(Provider<AuthRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<GetRalrenorInfoInteractorImpl> create(Provider<AuthRepository> repositoryProvider) {
    return new GetRalrenorInfoInteractorImpl_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(GetRalrenorInfoInteractorImpl instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay non-private and in this package; callers
   * that already hold a repository can skip the provider.
   */
  public static void injectRepository(GetRalrenorInfoInteractorImpl instance, AuthRepository repository) {
    instance.repository = repository;
  }
}
