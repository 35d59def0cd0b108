package com.bytedance.android.live.broadcast;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BroadcastLayoutChangeListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    BroadcastLayoutChangeListener(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    /**
     * Forwards all nine arguments unchanged and in listener order: new left, top, right, bottom,
     * then the old four bounds.
     */
    public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
        if (PatchProxy.proxy(new Object[] {view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)}, this, redirect, false, 341).isSupported) {
            return;
        }
        this.fragment.onLayoutChanged(view, i, i2, i3, i4, i5, i6, i7, i8);
    }
}
