/*
 * Handles a tap in a setting's option dialog. It maps the chosen index to a value, stores that
 * value through the adapter's fragment, refreshes the setting's row and closes the dialog. Only
 * the text before the first colon of the chosen option is stored. For example, the option "2:High"
 * stores "2", and an option with no colon is stored whole.
 */
package com.bytedance.android.live.core.setting;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OptionClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SettingAdapter adapter;
    private final String[] options;
    private final int position;
    private final SettingKey key;

    OptionClickListener(SettingAdapter adapter, String[] options, SettingKey key, int position) {
        this.adapter = adapter;
        this.options = options;
        this.key = key;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 7609).isSupported) {
            return;
        }
        SettingAdapter adapter = this.adapter;
        String[] options = this.options;
        SettingKey key = this.key;
        int position = this.position;
        // A patch at SettingAdapter's handler can take over the whole body, including the dismiss.
        if (!PatchProxy.proxy(new Object[]{options, key, position, dialogInterface, i}, adapter, SettingAdapter.patchRedirect, false, 7614).isSupported) {
            // Negative indexes, such as the dialog's button constants, skip the update but still
            // close the dialog.
            if (i >= 0) {
                // The entry after the last option clears the value
                if (i == options.length) {
                    adapter.fragment.setSettingValue(key, null, true);
                } else {
                    adapter.fragment.setSettingValue(key, options[i].split(":")[0], true);
                }
                // position is the adapter row captured at construction, so only that setting's row
                // redraws.
                adapter.notifyItemChanged(position);
            }
            dialogInterface.dismiss();
        }
    }
}
