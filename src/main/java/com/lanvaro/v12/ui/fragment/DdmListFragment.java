/*
 * Lists the GameProfile rows matching this model and part, querying the database again on every
 * load, and reloads after each save or delete. Save serialises the part's slice of the live
 * DeviceProfile into a hex string via ProfileHelper and stores it with the base's current mode.
 * Apply parses the string back into the live profile and sends the affected pages to the wheel.
 * The part code comes from the arguments set by getInstance.
 */
package com.lanvaro.v12.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaro.lib.db.GameProfile;
import com.lanvaro.lib.db.GreenDaoHelper;
import com.lanvaro.lib.greendao.GameProfileDao;
import com.lanvaro.lib.ui.adapter.BaseAdapter;
import com.lanvaro.lib.ui.adapter.ViewHolder;
import com.lanvaro.v12.R;
import com.lanvaro.v12.device.Array_V12;
import com.lanvaro.v12.device.DeviceProfile;
import com.lanvaro.v12.device.Wheel_V12;
import com.lanvaro.v12.ui.bean.ComponentType;
import com.lanvaro.v12.ui.bean.ProfileHelper;

import java.util.List;

/**
 * The saved game profiles of one part (rows of the model, platform = the part): save the
 * wheel's current settings of that part under a name, apply one to the wheel, delete one.
 */
public class DdmListFragment extends Fragment {
    private static final String KEY_COMPONENT = "component";
    /**
     * Read from the arguments in onViewCreated; load, save and apply all filter or branch on it.
     */
    private int component;
    private TextView tvEmpty;
    /**
     * load fills the list in place through getData(), so this adapter instance lives as long as
     * the fragment.
     */
    private final BaseAdapter<GameProfile> adapter = new BaseAdapter<GameProfile>(null) {
        @Override
        protected int getItemLayoutRes(int viewType) {
            return R.layout.v12_item_profile;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            GameProfile profile = getData().get(position);
            holder.<TextView>findViewById(R.id.tv_name).setText(profile.getName());
            holder.findViewById(R.id.tv_apply).setOnClickListener(v -> apply(profile));
            holder.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                // After deleting, the list is queried again rather than one row being removed, so
                // the empty text also updates.
                dao().delete(profile);
                load();
            });
        }
    };

    /**
     * The part is passed through arguments so that it is still there when the system re-creates
     * the fragment.
     */
    public static Fragment getInstance(int component) {
        DdmListFragment fragment = new DdmListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_COMPONENT, component);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.v12_fragment_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        component = requireArguments().getInt(KEY_COMPONENT);
        tvEmpty = view.findViewById(R.id.tv_empty);
        ((RecyclerView) view.findViewById(R.id.rv_item)).setAdapter(adapter);
        view.findViewById(R.id.tv_save).setOnClickListener(v -> showSaveDialog());
        load();
    }

    /**
     * The DAO is fetched from the shared session on every call rather than kept in a field.
     */
    private GameProfileDao dao() {
        return GreenDaoHelper.instance.getDaoSession().getGameProfileDao();
    }

    private void load() {
        // Platform holds the part code, so each tab sees only its own part's profiles for this
        // model.
        List<GameProfile> list = dao().queryBuilder()
                .where(GameProfileDao.Properties.Model.eq(Array_V12.model),
                        GameProfileDao.Properties.Platform.eq(component))
                .list();
        // The list's contents are replaced in place, and notifyDataSetChanged then redraws every
        // row.
        adapter.getData().clear();
        adapter.getData().addAll(list);
        adapter.notifyDataSetChanged();
        // The empty text shows only when the query returns no rows.
        tvEmpty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void showSaveDialog() {
        EditText input = new EditText(requireContext());
        input.setHint(R.string.v12_list_name_hint);
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.v12_list_save)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String name = input.getText().toString().trim();
                    // Names that are blank or whitespace only are dropped without feedback; this
                    // code does not check for an existing profile with the same name.
                    if (!name.isEmpty()) {
                        save(name);
                    }
                })
                .setNegativeButton(R.string.v12_cancel, null)
                .show();
    }

    private void save(String name) {
        DeviceProfile current = Array_V12.get().getDeviceProfile();
        GameProfile profile = new GameProfile();
        profile.setName(name);
        profile.setModel(Array_V12.model);
        profile.setPlatform(component);
        // Records the base's current mode next to the content.
        profile.setMode(Array_V12.get().getDeviceState().mode);
        // MOTOR, DASHBOARD and any other code fall to the default branch and save the params
        // string.
        switch (component) {
            case ComponentType.PANEL:
                profile.setContent(ProfileHelper.toPanelHexString(current));
                break;
            case ComponentType.PEDAL:
                profile.setContent(ProfileHelper.toPedalHexString(current));
                break;
            case ComponentType.LEVER:
                profile.setContent(ProfileHelper.toLeverHexString(current));
                break;
            default:
                profile.setContent(ProfileHelper.toParamsHexString(current));
        }
        dao().insert(profile);
        load();
    }

    /** Loads the part's settings into the wheel's profile and writes the pages that hold them. */
    private void apply(GameProfile profile) {
        Wheel_V12 wheel = Array_V12.get();
        DeviceProfile current = wheel.getDeviceProfile();
        // The pages that hold the part's settings: for example, pedals write page 1 plus the chart
        // pages 5-7, the same pages DdmPedalFragment writes as 5 + pedal.
        int[] pages;
        switch (component) {
            case ComponentType.PANEL:
                ProfileHelper.fromPanelHexString(profile.getContent(), current);
                pages = new int[]{0, 1, 3, 4};
                break;
            case ComponentType.PEDAL:
                ProfileHelper.fromPedalHexString(profile.getContent(), current);
                pages = new int[]{1, 5, 6, 7};
                break;
            case ComponentType.LEVER:
                ProfileHelper.fromLeverHexString(profile.getContent(), current);
                pages = new int[]{8};
                break;
            default:
                ProfileHelper.fromParamsHexString(profile.getContent(), current);
                pages = new int[]{2};
        }
        // Each page is packed from the updated profile and written separately, in array order.
        for (int page : pages) {
            wheel.writeProfile(current.pack(page));
        }
    }
}
