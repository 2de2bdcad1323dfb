/*
 * Builds a pager of seven device fragments and ties a slider indicator to it, so the indicator
 * follows the page being shown.
 */
package com.lanvaro.driving.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.databinding.FragmentDeviceBinding;
import com.lanvaro.driving.util.DimenUnit;
import com.lanvaro.lib.ui.adapter.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceFragment extends Fragment {
    private FragmentDeviceBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDeviceBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Context context = view.getContext();
        // A new list and new fragment instances are built every time the view is created, and the
        // order of adding is the order of the pages in the pager.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new WheelV900Gen2Fragment());
        fragments.add(new WheelV9Gen2Fragment());
        fragments.add(new WheelV99Fragment());
        fragments.add(new WheelV12Fragment());
        fragments.add(new WheelV12LiteFragment());
        fragments.add(new WheelV10Fragment());
        fragments.add(new WheelV9Fragment());
        binding.vpDevices.setAdapter(new FragmentPagerAdapter(this, fragments));
        // Style 0 and slide mode 4 are raw ints whose meaning belongs to the indicator class.
        // Slider width and gap both come from the same 6.33 dp value through DimenUnit, so a
        // slider and a gap are equally long. setupWithViewPager runs last, after the pager already
        // has its adapter.
        binding.indicator.setIndicatorStyle(0)
                .setSliderColor(Color.parseColor("#4F4F4F"), Color.WHITE)
                .setSlideMode(4)
                .setSliderWidth(DimenUnit.getDpUnit(context, 6.33f))
                .setSliderGap(DimenUnit.getDpUnit(context, 6.33f))
                .setupWithViewPager(binding.vpDevices);
    }
}
