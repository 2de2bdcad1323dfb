/*
 * Sets the mobileRepository field of a V99GameActivity from a provider. injectMembers takes one
 * value from the provider per call and writes it through the static injectMobileRepository, which
 * callers already holding a repository can use directly. create only wraps the provider.
 */
package com.lanvaro.v10.ui.activity;

import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V99GameActivity_MembersInjector implements MembersInjector<V99GameActivity> {
  private final Provider<MobileRepository> mobileRepositoryProvider;

  public V99GameActivity_MembersInjector(Provider<MobileRepository> mobileRepositoryProvider) {
    this.mobileRepositoryProvider = mobileRepositoryProvider;
  }

  public static MembersInjector<V99GameActivity> create(
      Provider<MobileRepository> mobileRepositoryProvider) {
    return new V99GameActivity_MembersInjector(mobileRepositoryProvider);
  }

  @Override
  public void injectMembers(V99GameActivity instance) {
    injectMobileRepository(instance, mobileRepositoryProvider.get());
  }

  public static void injectMobileRepository(V99GameActivity instance,
      MobileRepository mobileRepository) {
    instance.mobileRepository = mobileRepository;
  }
}
