/*
 * Dagger member injector that fills the repository field of a SendFeedbackInteractorImpl with a
 * UserRepository taken from the Provider given at construction; create and the constructor only
 * store that provider.
 */
package com.ralrenor.android.domain.interactors.myprofile.sendFeedback;

import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SendFeedbackInteractorImpl_MembersInjector implements MembersInjector<SendFeedbackInteractorImpl> {
  private final Provider<UserRepository> repositoryProvider;

  public SendFeedbackInteractorImpl_MembersInjector(Provider<UserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<SendFeedbackInteractorImpl> create(
      Provider<UserRepository> repositoryProvider) {
    return new SendFeedbackInteractorImpl_MembersInjector(repositoryProvider);
  }

  public static void injectRepository(SendFeedbackInteractorImpl instance,
      UserRepository repository) {
    instance.repository = repository;
  }

  @Override
  public void injectMembers(SendFeedbackInteractorImpl instance) {
    // Provider.get is called on every injectMembers call, and whatever instance it returns is
    // written straight into the field.
    injectRepository(instance, repositoryProvider.get());
  }
}
