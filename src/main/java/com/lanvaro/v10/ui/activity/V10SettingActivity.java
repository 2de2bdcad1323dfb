/*
 * Shows the V10 settings list and marks when newer firmware is available than the connected wheel
 * reports. The ViewModel's versionData drives the adapter: each emitted version is compared with
 * the wheel's current version, and the result sets the adapter's new-firmware flag. initViewModel
 * has to run before initView, because initView may call loadVersion on the ViewModel it creates.
 * Tapping list rows opens the firmware dialog, the guide or the support screen.
 */
package com.lanvaro.v10.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanvaro.v10.databinding.V10ActivitySettingsBinding;
import com.lanvaro.v10.device.Wheel_V10;
import com.lanvaro.v10.model.VersionViewModel;
import com.lanvaro.v10.ui.adapter.InfoItemAdapter;
import com.lanvaro.v10.ui.dialog.VersionDialog;

import java.util.Locale;
import java.util.Objects;

public class V10SettingActivity extends AppCompatActivity {
    private V10ActivitySettingsBinding binding;
    private VersionViewModel viewModel;
    private final InfoItemAdapter adapter = new InfoItemAdapter();
    private VersionDialog versionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = V10ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initViewModel();
        initView();
    }

    /**
     * 初始化ViewModel
     */
    private void initViewModel() {
        viewModel = new ViewModelProvider(this).get(VersionViewModel.class);
        // Only a strictly greater code counts as new, e.g. server 13 against device 12 sets the
        // flag, while 12 against 12 clears it; the whole list is redrawn after each change.
        viewModel.versionData.observe(this, version -> {
            // 获取最新固件与当前固件进行对比
            boolean checked = version.getVersionCode() > Wheel_V10.instance.getDeviceState().version;
            adapter.setHasNewFirmware(checked);
            adapter.notifyDataSetChanged();
        });

        // Only the language of the first configured locale is checked, so any Chinese variant such
        // as zh-TW selects type 8 and every other language selects 9.
        Locale locale = getResources().getConfiguration().getLocales().get(0);
        if (locale.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            viewModel.setType(8);
        } else {
            viewModel.setType(9);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // 返回按钮
        binding.imgBack.setOnClickListener(v -> finish());

        // 列表
        binding.rvItem.setAdapter(adapter);
        // Indices other than 4, 6 and 7 are ignored; row 4 opens the firmware dialog only after
        // the observer has set the new-firmware flag.
        adapter.setCallback(index -> {
            switch (index) {
                case 4:
                    // 固件更新
                    if (adapter.isHasNewFirmware()) {
                        showVersionDialog();
                    }
                    break;
                case 6:
                    // 使用指南
                    Intent bookIntent = new Intent(this, V10BookActivity.class);
                    startActivity(bookIntent);
                    break;
                case 7:
                    Intent supportIntent = new Intent(this, V10SupportActivity.class);
                    startActivity(supportIntent);
                    break;
            }
        });

        // 获取版本号
        if (Wheel_V10.instance.isConnected()) {
            viewModel.loadVersion();
        }
    }

    /**
     * 显示固件更新对话框
     */
    private void showVersionDialog() {
        // The dialog is built once and reused, and show is skipped if it is already visible; the
        // link is still reset on every call so it follows the latest versionData value.
        if (versionDialog == null) {
            versionDialog = new VersionDialog(this);
        }
        if (!versionDialog.isShowing()) {
            versionDialog.show();
        }
        versionDialog.setLink(Objects.requireNonNull(viewModel.versionData.getValue()).getSummary());
    }
}
