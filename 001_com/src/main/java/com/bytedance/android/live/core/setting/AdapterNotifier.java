/*
 * An RxJava consumer that takes an Integer row position and tells the wrapped SettingAdapter that
 * the row changed, so the list redraws just that item.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AdapterNotifier implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SettingAdapter adapter;

    AdapterNotifier(SettingAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7611).isSupported) {
            return;
        }
        // The emitted value must be an Integer; any other type throws ClassCastException here.
        this.adapter.notifyItemChanged(((Integer) obj).intValue());
    }
}
