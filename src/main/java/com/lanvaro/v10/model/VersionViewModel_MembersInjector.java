/*
 * Writes a MobileRepository into VersionViewModel's package-visible field. The V10 component calls
 * the static injectMobileRepository directly. The instance form pulls a value from its Provider on
 * each injectMembers call and passes it through the same setter.
 */
package com.lanvaro.v10.model;

import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VersionViewModel_MembersInjector implements MembersInjector<VersionViewModel> {
  private final Provider<MobileRepository> mobileRepositoryProvider;

  public VersionViewModel_MembersInjector(Provider<MobileRepository> mobileRepositoryProvider) {
    this.mobileRepositoryProvider = mobileRepositoryProvider;
  }

  public static MembersInjector<VersionViewModel> create(
      Provider<MobileRepository> mobileRepositoryProvider) {
    return new VersionViewModel_MembersInjector(mobileRepositoryProvider);
  }

  @Override
  public void injectMembers(VersionViewModel instance) {
    injectMobileRepository(instance, mobileRepositoryProvider.get());
  }

  public static void injectMobileRepository(VersionViewModel instance,
      MobileRepository mobileRepository) {
    instance.mobileRepository = mobileRepository;
  }
}
