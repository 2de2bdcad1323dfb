/*
 * Entry screen that inflates its layout through view binding and fills the vpDevices pager with
 * two device pages.
 */
package com.lanvaro.v10.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.lanvaro.lib.ui.adapter.FragmentPagerAdapter;
import com.lanvaro.v10.databinding.ActivityLaunchBinding;
import com.lanvaro.v10.ui.fragment.DeviceV10Fragment;
import com.lanvaro.v10.ui.fragment.DeviceV99Fragment;

import java.util.Arrays;

public class LaunchActivity extends AppCompatActivity {
    private ActivityLaunchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLaunchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Pages follow list order: DeviceV99Fragment at index 0 is shown first, then
        // DeviceV10Fragment at index 1.
        binding.vpDevices.setAdapter(new FragmentPagerAdapter(this,
                Arrays.asList(new Fragment[]{new DeviceV99Fragment(), new DeviceV10Fragment()})));
    }
}
