/*
 * Layout-change listener that forwards each layout change of the view it is attached to, with new
 * and old bounds, to the fragment's onLayoutChanged unless a patch redirect claims the call.
 */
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

    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // All nine arguments are boxed into the array so a patch sees the same inputs the fragment
        // would get; returning here skips onLayoutChanged entirely.
        if (PatchProxy.proxy(new Object[] {view, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom)}, this, redirect, false, 341).isSupported) {
            return;
        }
        this.fragment.onLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
