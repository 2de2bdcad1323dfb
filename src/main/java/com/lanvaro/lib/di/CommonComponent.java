package com.lanvaro.lib.di;

import com.google.gson.Gson;
import com.lanvaro.lib.cache.Cache;
import com.lanvaro.lib.net.MobileRepository;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide objects the feature components (V10Component, DrivingComponent) depend on. One
 * instance of each per component.
 */
@Singleton
@Component(modules = CommonModule.class)
public interface CommonComponent {
    MobileRepository mobileRepository();

    Cache<String, Object> extras();

    Gson gson();
}
