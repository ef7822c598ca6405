/*
 * Sets the ReportRepository field of an AbuseViewModel. injectMembers takes one instance from the
 * provider on each call and passes it to the static setter, which can also be called directly with
 * an instance built elsewhere.
 */
package com.ralrenor.android.storyline.modules.abuse.viewmodel;

import com.ralrenor.android.storyline.domain.repository.ReportRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AbuseViewModel_MembersInjector implements MembersInjector<AbuseViewModel> {
  private final Provider<ReportRepository> reportRepositoryProvider;

  public AbuseViewModel_MembersInjector(Provider<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  public static MembersInjector<AbuseViewModel> create(
      Provider<ReportRepository> reportRepositoryProvider) {
    return new AbuseViewModel_MembersInjector(reportRepositoryProvider);
  }

  @Override
  public void injectMembers(AbuseViewModel instance) {
    // The provider is asked on every injection, so whether view models share a repository depends
    // on the provider's scope.
    injectReportRepository(instance, reportRepositoryProvider.get());
  }

  public static void injectReportRepository(AbuseViewModel instance,
      ReportRepository reportRepository) {
    // Assigns the package-visible field directly, without any null check.
    instance.reportRepository = reportRepository;
  }
}
