/*
 * Dagger members injector for V99ProfileActivity: it keeps one provider per injected field, and
 * injectMembers asks each provider for a value and writes it into the activity's repository,
 * extras and gson fields, in that order. The static inject methods set a single field directly, so
 * component code can inject one field without building an injector.
 */
package com.lanvaro.v10.ui.activity;

import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V99ProfileActivity_MembersInjector implements MembersInjector<V99ProfileActivity> {
  private final Provider<MobileRepository> repositoryProvider;

  private final Provider<Cache<String, Object>> extrasProvider;

  private final Provider<Gson> gsonProvider;

  public V99ProfileActivity_MembersInjector(Provider<MobileRepository> repositoryProvider,
      Provider<Cache<String, Object>> extrasProvider, Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.extrasProvider = extrasProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<V99ProfileActivity> create(
      Provider<MobileRepository> repositoryProvider, Provider<Cache<String, Object>> extrasProvider,
      Provider<Gson> gsonProvider) {
    return new V99ProfileActivity_MembersInjector(repositoryProvider, extrasProvider, gsonProvider);
  }

  @Override
  public void injectMembers(V99ProfileActivity instance) {
    // Each get() runs at injection time, so whether the activity receives a shared or a new
    // instance is decided by the provider's binding, not by this class.
    injectRepository(instance, repositoryProvider.get());
    injectExtras(instance, extrasProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectRepository(V99ProfileActivity instance, MobileRepository repository) {
    instance.repository = repository;
  }

  public static void injectExtras(V99ProfileActivity instance,
      Cache<String, Object> extras) {
    instance.extras = extras;
  }

  public static void injectGson(V99ProfileActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
