/*
 * Fills three fields of a V10ProfileActivity (repository, extras cache and Gson) from the
 * providers given at construction. injectMembers pulls one value from each provider in turn, in
 * the order repository, extras, Gson. It hands each value to a static setter that writes the field
 * directly, and those setters can also be called alone with a value already in hand.
 */
package com.lanvaro.v10.ui.activity;

import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.net.MobileRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class V10ProfileActivity_MembersInjector implements MembersInjector<V10ProfileActivity> {
  private final Provider<MobileRepository> repositoryProvider;

  private final Provider<Cache<String, Object>> extrasProvider;

  private final Provider<Gson> gsonProvider;

  public V10ProfileActivity_MembersInjector(Provider<MobileRepository> repositoryProvider,
      Provider<Cache<String, Object>> extrasProvider, Provider<Gson> gsonProvider) {
    this.repositoryProvider = repositoryProvider;
    this.extrasProvider = extrasProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Only wraps the three providers; no field is touched until injectMembers runs.
   */
  public static MembersInjector<V10ProfileActivity> create(
      Provider<MobileRepository> repositoryProvider,
      Provider<Cache<String, Object>> extrasProvider, Provider<Gson> gsonProvider) {
    return new V10ProfileActivity_MembersInjector(repositoryProvider, extrasProvider, gsonProvider);
  }

  @Override
  public void injectMembers(V10ProfileActivity instance) {
    // Each provider's get() is called once per injection, so whether activities share an object
    // depends on how that provider is bound.
    injectRepository(instance, repositoryProvider.get());
    injectExtras(instance, extrasProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  public static void injectRepository(V10ProfileActivity instance,
      MobileRepository repository) {
    instance.repository = repository;
  }

  public static void injectExtras(V10ProfileActivity instance,
      Cache<String, Object> extras) {
    instance.extras = extras;
  }

  public static void injectGson(V10ProfileActivity instance, Gson gson) {
    instance.gson = gson;
  }
}
