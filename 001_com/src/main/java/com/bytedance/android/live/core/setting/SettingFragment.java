package com.bytedance.android.live.core.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The settings debug screen: every setting key with the value set on this device, a search by name,
 * and a row click that picks one of the key's options or opens a form for its value
 * ({@link ABTestDialog}). Values set here take precedence over the server's.
 */
public class SettingFragment extends Fragment {
    /** Told when a setting was given a value on this device. */
    public interface OnSettingChangeListener {
        void onSettingChanged(List<SettingKey> keys, SettingKey key, String value);
    }

    public SimpleRecycleAdapter<SettingKey, ?> adapter;
    final List<SettingKey> keys = allKeys();

    static List<SettingKey> allKeys() {
        List<SettingKey> keys = new ArrayList<>();
        for (Class<?> holder : new Class<?>[]{CoreSettingKeys.class, LiveSettingKeys.class, LiveConfigSettingKeys.class}) {
            for (Field field : holder.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && SettingKey.class.isAssignableFrom(field.getType())) {
                    try {
                        field.setAccessible(true);
                        keys.add((SettingKey) field.get(null));
                    } catch (IllegalAccessException ignored) {
                    }
                }
            }
        }
        return keys;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ttlive_setting_fragment, container, false);
        RecyclerView list = root.findViewById(R.id.ttlive_setting_list);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new SettingAdapter(this);
        adapter.items = new ArrayList<>(keys);
        list.setAdapter(adapter);
        ((EditText) root.findViewById(R.id.ttlive_setting_search)).addTextChangedListener(new SettingSearchWatcher(this));
        return root;
    }

    /**
     * Shows a setting's new value; with save, sets it on this device first (null clears it). A value
     * that can't be read as the setting's type is refused with a toast.
     */
    public void setSettingValue(SettingKey key, String value, boolean save) {
        if (save && !SettingsFacade.getBooleanSetting(key, value)) {
            Toast.makeText(getContext(), R.string.ttlive_setting_bad_value, Toast.LENGTH_SHORT).show();
            return;
        }
        int index = adapter.items.indexOf(key);
        if (index >= 0) {
            adapter.notifyItemChanged(index);
        }
    }
}
