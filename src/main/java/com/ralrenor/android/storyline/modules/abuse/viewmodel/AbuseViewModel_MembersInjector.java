package com.ralrenor.android.storyline.modules.abuse.viewmodel;

import com.ralrenor.android.storyline.domain.repository.ReportRepository;

import h.a;

/**
 * Assigns AbuseViewModel's repository field directly, so that field must stay non-private and
 * writable from this package.
 */
public final class AbuseViewModel_MembersInjector implements a<AbuseViewModel> {
  private final j.a.a<ReportRepository> reportRepositoryProvider;

  public AbuseViewModel_MembersInjector(j.a.a<ReportRepository> reportRepositoryProvider) {
    this.reportRepositoryProvider = reportRepositoryProvider;
  }

  public static a<AbuseViewModel> create(
      j.a.a<ReportRepository> reportRepositoryProvider) {
    return new AbuseViewModel_MembersInjector(reportRepositoryProvider);
  }

  @Override
  public void injectMembers(AbuseViewModel instance) {
    // The provider is asked again on every injection.
    injectReportRepository(instance, reportRepositoryProvider.get());
  }

  public static void injectReportRepository(AbuseViewModel instance,
      ReportRepository reportRepository) {
    instance.reportRepository = reportRepository;
  }
}
