/*
 * Inflates the layout resource a subclass returns from getLayoutRes, and falls back to the default
 * Fragment view creation when that id is 0.
 */
package com.lanvaro.driving.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment{
    abstract int getLayoutRes();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 否则，对应的layout id 获取失败，则直接调用父类的onCreateView
        if (getLayoutRes() == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // 获取 view
        View view = inflater.inflate(getLayoutRes(), container, false);
        return view;
    }
}
