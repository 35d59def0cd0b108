/*
 * Stores a view's current height in the fragment's contentHeight field when run, letting the
 * fragment hand the measurement to whatever executes Runnables.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContentHeightUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GameInteractionFragment fragment;
    private final View view;

    ContentHeightUpdater(GameInteractionFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18842).isSupported) {
            return;
        }
        GameInteractionFragment fragment = this.fragment;
        View view = this.view;
        // The fragment's redirect can take over here too, leaving contentHeight unchanged.
        if (!PatchProxy.proxy(new Object[]{view}, fragment, GameInteractionFragment.changeQuickRedirect, false, 18990).isSupported) {
            // View.getHeight() returns 0 before layout, so the stored value depends on when this
            // runs.
            fragment.contentHeight = view.getHeight();
        }
    }
}
