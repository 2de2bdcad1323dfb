/*
 * Sets V10GameActivity's injected MobileRepository field from a provider; DaggerV10Component uses
 * this when it injects the activity.
 */
package com.lanvaro.v10.ui.activity;

import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V10GameActivity_MembersInjector implements MembersInjector<V10GameActivity> {
  private final Provider<MobileRepository> mobileRepositoryProvider;

  public V10GameActivity_MembersInjector(Provider<MobileRepository> mobileRepositoryProvider) {
    this.mobileRepositoryProvider = mobileRepositoryProvider;
  }

  public static MembersInjector<V10GameActivity> create(
      Provider<MobileRepository> mobileRepositoryProvider) {
    return new V10GameActivity_MembersInjector(mobileRepositoryProvider);
  }

  @Override
  public void injectMembers(V10GameActivity instance) {
    // Takes a fresh value from the provider on each injection and assigns it straight to the
    // package-private field.
    injectMobileRepository(instance, mobileRepositoryProvider.get());
  }

  public static void injectMobileRepository(V10GameActivity instance,
      MobileRepository mobileRepository) {
    instance.mobileRepository = mobileRepository;
  }
}
