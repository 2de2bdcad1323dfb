/*
 * Builds CommonComponent from a CommonModule. Each binding's provider is a SwitchingProvider
 * wrapped in DoubleCheck, so a module method runs only on the first request and its result is
 * reused after that. Providers fetch their dependencies through the component's other providers at
 * get time, which is why the OkHttpClient's interceptor and extras() share one cache instance.
 */
package com.lanvaro.lib.di;

import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.net.MobileRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import okhttp3.OkHttpClient;

/**
 * Component over one CommonModule; every binding is @Singleton, so each is created on first use
 * and then shared by everything that asks this component.
 */
public final class DaggerCommonComponent {
  private DaggerCommonComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonModule commonModule;

    private Builder() {
    }

    public Builder commonModule(CommonModule commonModule) {
      // A null module fails here at once rather than at build.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public CommonComponent build() {
      // CommonModule needs the Application, so it has no default and must be given.
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      return new CommonComponentImpl(commonModule);
    }
  }

  private static final class CommonComponentImpl implements CommonComponent {
    private final CommonModule commonModule;

    /**
     * Self reference handed to each SwitchingProvider so it can reach the module and the sibling
     * providers.
     */
    private final CommonComponentImpl commonComponentImpl = this;

    private Provider<Gson> provideGsonProvider;

    private Provider<Cache<String, Object>> provideExtrasProvider;

    private Provider<OkHttpClient> provideClientProvider;

    private Provider<MobileRepository> provideMobileRepositoryProvider;

    private CommonComponentImpl(CommonModule commonModuleParam) {
      this.commonModule = commonModuleParam;
      initialize(commonModuleParam);
    }

    /**
     * All four fields are set before any get can run. SwitchingProvider reads sibling providers
     * only inside get, so the order of these assignments does not matter.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final CommonModule commonModuleParam) {
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(commonComponentImpl, 0));
      this.provideExtrasProvider = DoubleCheck.provider(new SwitchingProvider<Cache<String, Object>>(commonComponentImpl, 1));
      this.provideClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(commonComponentImpl, 2));
      this.provideMobileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MobileRepository>(commonComponentImpl, 3));
    }

    @Override
    public MobileRepository mobileRepository() {
      return provideMobileRepositoryProvider.get();
    }

    @Override
    public Cache<String, Object> extras() {
      return provideExtrasProvider.get();
    }

    @Override
    public Gson gson() {
      return provideGsonProvider.get();
    }

    /**
     * Dispatches on id to the matching module method; ids 0 to 3 follow the order in initialize. A
     * new binding needs a new id, a new case and a new field.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final CommonComponentImpl commonComponentImpl;

      private final int id;

      SwitchingProvider(CommonComponentImpl commonComponentImpl, int id) {
        this.commonComponentImpl = commonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.google.gson.Gson 
          // checkNotNullFromProvides throws if a @Provides method returns null, so a provider
          // never yields null.
          return (T) Preconditions.checkNotNullFromProvides(commonComponentImpl.commonModule.provideGson());

          case 1: // com.lanvaro.lib.cache.Cache<java.lang.String,java.lang.Object> 
          return (T) Preconditions.checkNotNullFromProvides(commonComponentImpl.commonModule.provideExtras());

          case 2: // okhttp3.OkHttpClient 
          // The client gets the memoized extras cache, so extras() and the interceptor see the
          // same object.
          return (T) Preconditions.checkNotNullFromProvides(commonComponentImpl.commonModule.provideClient(commonComponentImpl.provideExtrasProvider.get()));

          case 3: // com.lanvaro.lib.net.MobileRepository 
          // Getting the repository first forces creation of the client, and through it the extras
          // cache, plus the Gson.
          return (T) Preconditions.checkNotNullFromProvides(commonComponentImpl.commonModule.provideMobileRepository(commonComponentImpl.provideClientProvider.get(), commonComponentImpl.provideGsonProvider.get()));

          // Reached only with an id not listed above.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
