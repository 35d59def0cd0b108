/*
 * Forwards setting edits from the fragment's OnSettingChangeListener callback to the adapter's
 * fragment, which stores the new value for the given key.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class SettingChangeListener implements SettingFragment.OnSettingChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SettingAdapter adapter;

    SettingChangeListener(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSettingChanged(List list, SettingKey settingKey, String value) {
        if (PatchProxy.proxy(new Object[]{list, settingKey, value}, this, patchRedirect, false, 7610).isSupported) {
            return;
        }
        SettingAdapter adapter = this.adapter;
        if (!PatchProxy.proxy(new Object[]{list, settingKey, value}, adapter, SettingAdapter.patchRedirect, false, 7615).isSupported) {
            // The list argument is not used. False is passed where OptionClickListener passes
            // true, and unlike that listener, no row is redrawn here.
            adapter.fragment.setSettingValue(settingKey, value, false);
        }
    }
}
