/*
 * Saves device run-time records through an injected MobileRepository. The constructor builds a
 * Dagger component from the shared base component and injects itself, so repository is set before
 * saveRuntime can run.
 */
package com.lanvaro.driving.ui.model;

import androidx.lifecycle.ViewModel;

import com.lanvaro.driving.di.DaggerDrivingComponent;
import com.lanvaro.driving.di.DrivingScope;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.lib.net.entity.DeviceRunTime;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.util.SubscriberLog;

import javax.inject.Inject;

import timber.log.Timber;

@DrivingScope
public class RuntimeViewModel extends ViewModel {

    @Inject MobileRepository repository;

    public RuntimeViewModel() {
        DaggerDrivingComponent.builder()
                .commonComponent(ComponentHolder.instance.getBaseComponent())
                .build()
                .inject(this);
    }

    /**
     * 记录设备使用时间
     */
    public void saveRuntime(DeviceRunTime deviceRunTime) {
        Timber.d("saveRuntime()");
        // The call is fire-and-forget: the subscription is not kept and nothing reaches the
        // caller.
        repository.saveDeviceRunTime(deviceRunTime)
                .subscribe(new SubscriberLog<RespStatus<Void>>() {});
    }

}
