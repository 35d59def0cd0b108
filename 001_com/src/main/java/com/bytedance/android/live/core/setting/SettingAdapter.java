/*
 * Binds one row per SettingKey of the inherited items list and routes a row click to one of two
 * editors. Keys with options get an AlertDialog listing them plus a final clear entry, passed to
 * an OptionClickListener with the options, key and row position. Other keys open an ABTestDialog
 * on the fragment's child fragment manager, and its changes come back through a
 * SettingChangeListener holding this adapter.
 */
package com.bytedance.android.live.core.setting;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.Arrays;

/**
 * The rows of the settings debug screen: a key's name, description and value (the one set on this
 * device, else the one in force). A click offers the key's options, or the form of its value.
 */
public class SettingAdapter extends SimpleRecycleAdapter<SettingKey, SettingAdapter.ViewHolder> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose child fragment manager shows the ABTestDialog.
     */
    final SettingFragment fragment;

    SettingAdapter(SettingFragment fragment) {
        this.fragment = fragment;
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView description;
        final TextView value;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.ttlive_setting_name);
            description = view.findViewById(R.id.ttlive_setting_description);
            value = view.findViewById(R.id.ttlive_setting_value);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_setting_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SettingKey key = items.get(position);
        holder.name.setText(SettingsFacade.getSettingName(key));
        holder.description.setText(SettingsFacade.getSettingDescription(key));
        String local = SettingsFacade.getSettingValue(key);
        // A value set on this device is shown as stored text; otherwise the key's current value is
        // serialized with the facade's Gson.
        holder.value.setText(local != null ? local : SettingsFacade.getGson().toJson(key.getValue()));
        // The position is read at click time through getAdapterPosition, so it stays right after
        // rows move; it is NO_POSITION (-1) if the row was removed.
        holder.itemView.setOnClickListener(v -> open(v, key, holder.getAdapterPosition()));
    }

    private void open(View row, SettingKey key, int position) {
        String[] options = SettingsFacade.getSettingOptions(key);
        if (options != null && options.length > 0) {
            // the entry after the options clears the value set on this device
            String[] entries = Arrays.copyOf(options, options.length + 1);
            // E.g. options [a, b] become [a, b, clear], so index 2, equal to options.length, is
            // the clear entry.
            entries[options.length] = row.getContext().getString(R.string.ttlive_setting_clear);
            new AlertDialog.Builder(row.getContext()).setTitle(SettingsFacade.getSettingName(key))
                    .setItems(entries, new OptionClickListener(this, options, key, position)).show();
            return;
        }
        ABTestDialog dialog = new ABTestDialog();
        dialog.settingKey = key;
        dialog.listener = new SettingChangeListener(this);
        dialog.show(fragment.getChildFragmentManager(), "ABTestDialog");
    }
}
