/*
 * Adapts the filter list's selection callback to the owning fragment, passing each selected
 * position on to whatever listener the fragment holds at that moment, so a listener set or
 * replaced later still takes effect.
 */
package com.bytedance.android.live.effect;

import com.bytedance.android.live.effect.adapter.LiveFilterAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FilterItemClickListener implements LiveFilterAdapter.FilterSelectListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveFilterFragment fragment;

    FilterItemClickListener(LiveFilterFragment liveFilterFragment) {
        this.fragment = liveFilterFragment;
    }

    @Override
    public final void onFilterSelected(int i) {
        // Both PatchProxy checks let an installed Robust patch take over the call; when
        // isSupported is true the forward is skipped. A null fragment listener drops the
        // selection.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, patchRedirect, false, 8716).isSupported) {
            LiveFilterFragment liveFilterFragment = this.fragment;
            // Forward the selection to the listener held by the fragment
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, liveFilterFragment, LiveFilterFragment.changeQuickRedirect, false, 8720).isSupported && liveFilterFragment.filterSelectListener != null) {
                liveFilterFragment.filterSelectListener.onFilterSelected(i);
            }
        }
    }
}
