/*
 * Declares each class the V10 graph can inject, with one inject overload per target type. It ties
 * the graph to the V10 scope with CommonComponent as its only dependency, so building it needs a
 * CommonComponent instance.
 */
package com.lanvaro.v10.di;

import com.lanvaro.lib.di.CommonComponent;
import com.lanvaro.v10.model.VersionViewModel;
import com.lanvaro.v10.ui.activity.V10GameActivity;
import com.lanvaro.v10.ui.activity.V10ProfileActivity;
import com.lanvaro.v10.ui.activity.V10SettingActivity;
import com.lanvaro.v10.ui.activity.V99GameActivity;
import com.lanvaro.v10.ui.activity.V99ProfileActivity;

import dagger.Component;

@V10Scope
@Component(dependencies = CommonComponent.class)
public interface V10Component {
    void inject(V10SettingActivity v10SettingActivity);

    void inject(V10GameActivity v10GameActivity);

    void inject(V99GameActivity v99GameActivity);

    void inject(V10ProfileActivity v10ProfileActivity);

    void inject(V99ProfileActivity v99ProfileActivity);

    void inject(VersionViewModel versionViewModel);
}
