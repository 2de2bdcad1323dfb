/*
 * Settings screen that lists app, phone and wheel details in a SettingsAdapter and offers a
 * firmware update dialog. onCreate sets up the VersionViewModel before initView creates the
 * adapter. This order works because LiveData delivers values only once the activity is started,
 * which is after the adapter exists. Newer firmware is flagged when the loaded version code is
 * greater than the version the Wheel_V99 device state reports.
 */
package com.lanvaro.v10.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.lanvaro.lib.util.AppInfo;
import com.lanvaro.v10.R;
import com.lanvaro.v10.databinding.V10ActivitySettingsBinding;
import com.lanvaro.v10.device.Wheel_V99;
import com.lanvaro.v10.model.VersionViewModel;
import com.lanvaro.v10.ui.adapter.SettingsAdapter;
import com.lanvaro.v10.ui.dialog.VersionDialog;

import java.util.Locale;
import java.util.Objects;

public class V99SettingActivity extends AppCompatActivity {

	private V10ActivitySettingsBinding binding;
	private VersionViewModel viewModel;
	private SettingsAdapter adapter;
	private VersionDialog versionDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = V10ActivitySettingsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		initViewModel();
		initView();
	}

	private void initViewModel() {
		viewModel = new ViewModelProvider(this).get(VersionViewModel.class);
		viewModel.versionData.observe(this, version -> {
			adapter.setHasNewFirmware(version.getVersionCode() > Wheel_V99.instance.getDeviceState().version);
			adapter.notifyDataSetChanged();
		});
		// Chinese locales request version type 8 and every other locale requests type 9; how the
		// type is used is up to the view model.
		if (getResources().getConfiguration().getLocales().get(0).getLanguage().equals(Locale.CHINESE.getLanguage())) {
			viewModel.setType(8);
		} else {
			viewModel.setType(9);
		}
	}

	private void initView() {
		binding.imgBack.setOnClickListener(v -> finish());
		// The first lambda gives the text for each row index: 0 app name, 1 app version, 2 phone
		// model, 3 Android version, and 4 wheel firmware or a disconnected label. Any other index
		// gets an empty string. The second lambda handles taps: 4 opens the update dialog only
		// when newer firmware was flagged, and 6 and 7 open the book and support screens.
		binding.rvItem.setAdapter(adapter = new SettingsAdapter(item -> {
			switch (item) {
				case 0: {
					return getString(R.string.app_name);
				}
				case 1: {
					return getString(R.string.v10_settings_ver, AppInfo.getVersionName(this));
				}
				case 2: {
					return AppInfo.getSystemModel();
				}
				case 3: {
					return getString(R.string.v10_settings_android_ver, AppInfo.getSystemVersion());
				}
				case 4: {
					if (Wheel_V99.instance.isConnected()) {
						return getString(R.string.v10_settings_ver, String.valueOf(Wheel_V99.instance.getDeviceState().version));
					} else {
						return getString(R.string.v10_settings_disconnected);
					}
				}
				default:
					return "";
			}
		}, item -> {
			switch (item) {
				case 4: {
					if (adapter.isHasNewFirmware()) showVersionDialog();
					break;
				}
				case 6: {
					startActivity(new Intent(this, V10BookActivity.class));
					break;
				}
				case 7: {
					startActivity(new Intent(this, V10SupportActivity.class));
					break;
				}
				default:
					break;
			}
		}));
		// The version is requested only while the wheel is connected, because the observer
		// compares it with the wheel's reported version.
		if (Wheel_V99.instance.isConnected()) viewModel.loadVersion();
	}

	private void showVersionDialog() {
		if (versionDialog == null) {
			versionDialog = new VersionDialog(this);
		}
		if (!versionDialog.isShowing()) {
			versionDialog.show();
		}
		// The link is set on every call, after the dialog is shown. This is reached only after the
		// observer has set the new-firmware flag, so a version value is expected to be present for
		// requireNonNull.
		versionDialog.setLink(Objects.requireNonNull(viewModel.versionData.getValue()).getSummary());
	}
}
