/*
 * Holds the latest remote version record for observers. The constructor builds its own V10
 * component and injects mobileRepository, so loadVersion() can run right after construction.
 * setType changes the type value the next request sends, and a successful reply is posted to
 * versionData.
 */
package com.lanvaro.v10.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.net.MobileRepository;
import com.lanvaro.lib.net.entity.RemoteVersion;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.util.SubscriberLog;
import com.lanvaro.v10.di.DaggerV10Component;
import com.lanvaro.v10.di.V10Scope;

import javax.inject.Inject;

@V10Scope
public class VersionViewModel extends ViewModel {
    /**
     * Request type sent by loadVersion; stays 8 unless setType is called first.
     */
    private int type = 8;
    public final MutableLiveData<RemoteVersion> versionData = new MutableLiveData<>();

    @Inject
    MobileRepository mobileRepository;

    public VersionViewModel() {
        DaggerV10Component.builder().commonComponent(ComponentHolder.instance.getBaseComponent()).build().inject(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void loadVersion() {
        mobileRepository.getLastVersion(type).subscribe(new SubscriberLog<RespStatus<RemoteVersion>>() {
            @Override
            public void onNext(RespStatus<RemoteVersion> respStatus) {
                super.onNext(respStatus);
                // Any other status leaves versionData unchanged; postValue accepts the reply from
                // any thread.
                if (respStatus.getStatus() == 200) {
                    versionData.postValue(respStatus.getContent());
                }
            }
        });
    }
}
