/*
 * Supplies a GetCurrentUserInteractor with its KeyValueDao through Dagger: create wraps a
 * Provider, and each injectMembers call asks that Provider for a KeyValueDao and writes it into
 * the instance's keyValueDao field. The static injectKeyValueDao does the same write for a DAO it
 * is given, which needs that field to be visible from this package.
 */
package com.ralrenor.android.domain.interactors.chat;

import com.ralrenor.android.data.room.db.KeyValueDao;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class GetCurrentUserInteractor_MembersInjector implements MembersInjector<GetCurrentUserInteractor> {
  private final Provider<KeyValueDao> keyValueDaoProvider;

  public GetCurrentUserInteractor_MembersInjector(Provider<KeyValueDao> keyValueDaoProvider) {
    this.keyValueDaoProvider = keyValueDaoProvider;
  }

  public static MembersInjector<GetCurrentUserInteractor> create(
      Provider<KeyValueDao> keyValueDaoProvider) {
    return new GetCurrentUserInteractor_MembersInjector(keyValueDaoProvider);
  }

  @Override
  public void injectMembers(GetCurrentUserInteractor instance) {
    injectKeyValueDao(instance, keyValueDaoProvider.get());
  }

  public static void injectKeyValueDao(GetCurrentUserInteractor instance, KeyValueDao keyValueDao) {
    instance.keyValueDao = keyValueDao;
  }
}
