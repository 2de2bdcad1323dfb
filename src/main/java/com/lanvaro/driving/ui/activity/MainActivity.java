/*
 * Wires the pager and the tab group first, then a stored flag decides between the consent dialog
 * and the version check. Agreeing stores the flag and runs the check. Declining finishes the
 * activity, so the check runs only after consent. The check asks the repository from
 * ComponentHolder for the latest app version. It shows VersionDialog when the answer has status
 * 200 and a version code above the installed one.
 */
package com.lanvaro.driving.ui.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.R;
import com.lanvaro.driving.app.SpKeys;
import com.lanvaro.driving.databinding.ActivityMainBinding;
import com.lanvaro.driving.ui.dialog.PrivacyDialog;
import com.lanvaro.driving.ui.dialog.VersionDialog;
import com.lanvaro.driving.ui.fragment.DeviceFragment;
import com.lanvaro.driving.ui.fragment.MeterFragment;
import com.lanvaro.driving.util.SpUtil;
import com.lanvaro.lib.di.ComponentHolder;
import com.lanvaro.lib.net.entity.RemoteVersion;
import com.lanvaro.lib.net.entity.RespStatus;
import com.lanvaro.lib.ui.adapter.FragmentPagerAdapter;
import com.lanvaro.lib.util.SubscriberLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: two tabs over a pager (device pages, meter). On the first start it asks for
 * consent; once agreed it checks the web service for a newer app version.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Version type of this app at the web service (8 and 9 are wheel firmware).
     */
    public static final int VERSION_TYPE_APP = 1;

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The pages are set up before the consent decision, so the tabs already exist behind the
        // dialog.
        initPages();
        if (SpUtil.getParam(this, SpKeys.SP_PRIVACY_AGREED, false)) {
            checkVersion();
        } else {
            showPrivacy();
        }
    }

    private void initPages() {
        // One page per tab, in tab order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DeviceFragment()); // device tab
        fragments.add(new MeterFragment());
        binding.vpContent.setAdapter(new FragmentPagerAdapter(this, fragments));
        // The pages page sideways themselves (wheel models), so only the tabs switch them.
        binding.vpContent.setUserInputEnabled(false);
        // Only the meter radio button selects page 1. Any other checked id, including the device
        // tab, selects page 0. The false argument switches pages without the smooth-scroll
        // animation.
        binding.rgTab.setOnCheckedChangeListener((group, checkedId) ->
                binding.vpContent.setCurrentItem(checkedId == R.id.rb_meter ? 1 : 0, false));
    }

    private void showPrivacy() {
        new PrivacyDialog(this).setCallback((dialog, agree) -> {
            dialog.dismiss();
            if (agree) {
                SpUtil.setParam(this, SpKeys.SP_PRIVACY_AGREED, true);
                checkVersion();
            } else {
                finish();
            }
        }).show();
    }

    private void checkVersion() {
        // The answer can arrive after the screen has closed. onNext therefore checks isFinishing
        // and isDestroyed before it builds a dialog on this activity.
        ComponentHolder.instance.getBaseComponent().mobileRepository().getLastVersion(VERSION_TYPE_APP)
                .subscribe(new SubscriberLog<RespStatus<RemoteVersion>>() {
                    @Override
                    public void onNext(RespStatus<RemoteVersion> respStatus) {
                        super.onNext(respStatus);
                        RemoteVersion version = respStatus.getContent();
                        // Example: with installed code 12, a status-200 answer holding version 13
                        // shows the dialog. Status 404, null content or version 12 show nothing.
                        if (respStatus.getStatus() == 200 && version != null
                                && version.getVersionCode() > installedVersionCode() && !isFinishing() && !isDestroyed()) {
                            VersionDialog dialog = new VersionDialog(MainActivity.this);
                            dialog.show();
                            dialog.setVersion(version);
                        }
                    }
                });
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            // getLongVersionCode exists from Android 9 (P). Older releases only have the int
            // versionCode field, which is widened to long here.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, the installed code counts as Long.MAX_VALUE. No
            // server version can exceed it, so no update dialog appears.
            return Long.MAX_VALUE;
        }
    }
}
