package com.lanvaro.v12.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.event.DevUpdateEvent;
import com.lanvaro.v12.ui.activity.DdmGameActivity;
import com.lanvaro.v12.ui.activity.DdmTestActivity;
import com.lanvaro.v12.ui.bean.KeyName;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A tab of the main screen for one part of the wheel: its live test and its game profiles on
 * top, the part's own settings below. The settings are shown again whenever the wheel's data
 * changes.
 */
public abstract class DdmComponentFragment extends Fragment {
    protected LinearLayout content;

    /** ComponentType of this tab. */
    protected abstract int getComponent();

    /** Fills {@link #content} from the wheel's current data. */
    protected abstract void showData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v12_fragment_component, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        content = view.findViewById(R.id.ll_content);
        view.findViewById(R.id.tv_test).setOnClickListener(v -> DdmTestActivity.startActivity(requireContext(), getComponent()));
        view.findViewById(R.id.tv_games).setOnClickListener(v -> DdmGameActivity.startGameActivity(requireContext(), getComponent()));
        showData();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        showData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDevUpdateEvent(DevUpdateEvent event) {
        showData();
    }

    /** Asks what the key should do (itself or a gamepad function) and writes the choice. */
    protected void showMappingDialog(int key) {
        String[] names = new String[KeyName.FUNCTIONS.length + 1];
        names[0] = getString(R.string.v12_map_itself, KeyName.get(key));
        for (int i = 0; i < KeyName.FUNCTIONS.length; i++) {
            names[i + 1] = KeyName.get(KeyName.FUNCTIONS[i]);
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.v12_map_title, KeyName.get(key)))
                .setItems(names, (dialog, which) ->
                        Array_V12.get().writeMapping(key, which == 0 ? key : KeyName.FUNCTIONS[which - 1]))
                .show();
    }
}
