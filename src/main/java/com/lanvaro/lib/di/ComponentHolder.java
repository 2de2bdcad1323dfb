/*
 * Process-wide holder of the CommonComponent: init must run before getBaseComponent, which returns
 * null until then. Calling init again builds a fresh component, so its singletons are created
 * anew.
 */
package com.lanvaro.lib.di;

import android.app.Application;

/**
 * Holds the app's CommonComponent, built by {@link #init} from Application.onCreate.
 */
public class ComponentHolder {
    public static final ComponentHolder instance = new ComponentHolder();

    private CommonComponent baseComponent;

    private ComponentHolder() {
    }

    public void init(Application application) {
        baseComponent = DaggerCommonComponent.builder()
                .commonModule(new CommonModule(application))
                .build();
    }

    public CommonComponent getBaseComponent() {
        return baseComponent;
    }
}
