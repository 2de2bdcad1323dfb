/*
 * Shows a device page inflated through its view binding, with nothing more done once the view
 * exists.
 */
package com.lanvaro.driving.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvaro.driving.databinding.FragmentV12Binding;

public class DeviceV12Fragment extends Fragment {

    private FragmentV12Binding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without the parent container, and the fragment manager attaches
        // the returned root view.
        binding = FragmentV12Binding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
