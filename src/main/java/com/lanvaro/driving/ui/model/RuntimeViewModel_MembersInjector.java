/*
 * Dagger members injector for RuntimeViewModel: create wraps a Provider, and injectMembers asks it
 * for a repository on each call and passes that to injectRepository.
 */
package com.lanvaro.driving.ui.model;

import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuntimeViewModel_MembersInjector implements MembersInjector<RuntimeViewModel> {
  private final Provider<MobileRepository> repositoryProvider;

  public RuntimeViewModel_MembersInjector(Provider<MobileRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RuntimeViewModel> create(
      Provider<MobileRepository> repositoryProvider) {
    return new RuntimeViewModel_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RuntimeViewModel instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class shares its package.
   */
  public static void injectRepository(RuntimeViewModel instance, MobileRepository repository) {
    instance.repository = repository;
  }
}
