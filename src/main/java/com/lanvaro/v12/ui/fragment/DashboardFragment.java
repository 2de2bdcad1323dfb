/*
 * Inflates the dashboard layout and attaches a DashboardGameAdapter to its RecyclerView. The
 * fragment holds no state of its own and registers no listeners.
 */
package com.lanvaro.v12.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.v12.R;
import com.lanvaro.v12.ui.adapter.DashboardGameAdapter;

/**
 * The games whose telemetry the wheel's dashboard shows.
 */
public class DashboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.v12_fragment_dashboard, container, false);
        ((RecyclerView) view.findViewById(R.id.rv_item)).setAdapter(new DashboardGameAdapter());
        return view;
    }
}
