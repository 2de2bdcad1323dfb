package com.lanvaro.driving.di;

import com.lanvaro.driving.ui.model.RuntimeViewModel;
import com.lanvaro.lib.di.CommonComponent;

import dagger.Component;

/**
 * The driving package's injections; all values come from CommonComponent's provision methods.
 */
@DrivingScope
@Component(dependencies = CommonComponent.class)
public interface DrivingComponent {
    void inject(RuntimeViewModel runtimeViewModel);
}
