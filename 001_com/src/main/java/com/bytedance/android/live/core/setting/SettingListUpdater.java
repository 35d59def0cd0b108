/*
 * Receives a filtered list of setting keys and installs it as the items of the search fragment's
 * SimpleRecycleAdapter, then redraws the list. It works on behalf of SettingSearchWatcher and
 * reaches the adapter through the watcher's fragment.
 */
package com.bytedance.android.live.core.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class SettingListUpdater implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final SettingSearchWatcher watcher;

    SettingListUpdater(SettingSearchWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 7617).isSupported) {
            return;
        }
        SettingSearchWatcher watcher = this.watcher;
        List list = (List) obj;
        if (!PatchProxy.proxy(new Object[]{list}, watcher, SettingSearchWatcher.patchRedirect, false, 7621).isSupported) {
            SimpleRecycleAdapter simpleRecycleAdapter = watcher.fragment.adapter;
            if (!PatchProxy.proxy(new Object[]{list}, simpleRecycleAdapter, SimpleRecycleAdapter.patchRedirect, false, 7652).isSupported) {
                // The list is stored by reference, so later changes the caller makes to that same
                // list show up in the adapter.
                simpleRecycleAdapter.items = list;
                simpleRecycleAdapter.notifyDataSetChanged();
            }
            // notifyDataSetChanged runs again here on the same adapter, including when the
            // adapter's own patch point handled the swap.
            watcher.fragment.adapter.notifyDataSetChanged();
        }
    }
}
