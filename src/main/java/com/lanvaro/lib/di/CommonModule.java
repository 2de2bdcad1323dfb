/*
 * Supplies the app-wide singletons: a Gson, the extras cache, an OkHttpClient and a
 * MobileRepository built from that client and Gson. The client's TokenInterceptor reads the same
 * extras cache that CommonComponent.extras hands out, so a token stored there is sent with later
 * requests.
 */
package com.lanvaro.lib.di;

import android.app.Application;

import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.cache.IntelligentCache;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.lib.net.TokenInterceptor;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.OkHttpClient;

@Module
public class CommonModule {
    private final Application application;

    public CommonModule(Application application) {
        this.application = application;
    }

    @Singleton
    @Provides
    Gson provideGson() {
        return new Gson();
    }

    @Singleton
    @Provides
    Cache<String, Object> provideExtras() {
        return new IntelligentCache<>(100);
    }

    @Singleton
    @Provides
    OkHttpClient provideClient(Cache<String, Object> extras) {
        return new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor(extras))
                .build();
    }

    @Singleton
    @Provides
    MobileRepository provideMobileRepository(OkHttpClient client, Gson gson) {
        return new MobileRepository(application, client, gson);
    }
}
