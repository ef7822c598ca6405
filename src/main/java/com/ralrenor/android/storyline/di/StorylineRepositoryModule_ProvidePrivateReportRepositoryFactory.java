/*
 * Supplies the ReportRepository by calling
 * StorylineRepositoryModule.providePrivateReportRepository, which takes no DAO. get calls the
 * module method each time and caches nothing; the storyline component memoizes it, so abuse
 * reporting shares one repository.
 */
package com.ralrenor.android.storyline.di;

import com.ralrenor.android.storyline.domain.repository.ReportRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;


@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorylineRepositoryModule_ProvidePrivateReportRepositoryFactory implements Factory<ReportRepository> {
  // The only dependency is the module itself, so creating this factory never touches a DAO
  // provider.
  private final StorylineRepositoryModule module;

  public StorylineRepositoryModule_ProvidePrivateReportRepositoryFactory(
      StorylineRepositoryModule module) {
    this.module = module;
  }

  @Override
  public ReportRepository get() {
    return providePrivateReportRepository(module);
  }

  public static StorylineRepositoryModule_ProvidePrivateReportRepositoryFactory create(
      StorylineRepositoryModule module) {
    return new StorylineRepositoryModule_ProvidePrivateReportRepositoryFactory(module);
  }

  // A null repository from the module becomes a NullPointerException carrying the given message.
  public static ReportRepository providePrivateReportRepository(StorylineRepositoryModule instance) {
    return Preconditions.checkNotNull(instance.providePrivateReportRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
