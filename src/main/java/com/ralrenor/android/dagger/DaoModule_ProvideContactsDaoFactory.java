/*
 * Exposes DaoModule.provideContactsDao as a Provider that asks the module for a ContactsDao on
 * every get(), with no caching here.
 */
package com.ralrenor.android.dagger;

import com.ralrenor.android.data.room.db.ContactsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaoModule_ProvideContactsDaoFactory implements Provider<ContactsDao> {
  private final DaoModule module;

  public DaoModule_ProvideContactsDaoFactory(DaoModule module) {
    this.module = module;
  }

  @Override
  public ContactsDao get() {
    return provideContactsDao(module);
  }

  public static DaoModule_ProvideContactsDaoFactory create(DaoModule module) {
    return new DaoModule_ProvideContactsDaoFactory(module);
  }

  /**
   * Both get() and direct static callers go through here, so a null from the module always fails
   * with NullPointerException.
   */
  public static ContactsDao provideContactsDao(DaoModule instance) {
    return Preconditions.checkNotNull(instance.provideContactsDao(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
