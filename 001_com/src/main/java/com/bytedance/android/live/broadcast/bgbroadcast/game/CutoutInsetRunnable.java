/*
 * Reads the top safe inset of the display cutout from a view's root window insets, stores it on
 * the GameUiStrategy and asks the strategy to lay out again. Being a Runnable, it reads the insets
 * at the moment it executes.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import android.view.DisplayCutout;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CutoutInsetRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final GameUiStrategy strategy;
    private final View view;

    CutoutInsetRunnable(GameUiStrategy gameUiStrategy, View view) {
        this.strategy = gameUiStrategy;
        this.view = view;
    }

    @Override
    public final void run() {
        // Starts at 0, so cutoutInsetTop is set back to 0 rather than left at an older value when
        // the window has no cutout.
        int insetTop = 0;
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 955).isSupported) {
            GameUiStrategy strategy = this.strategy;
            View view = this.view;
            if (!PatchProxy.proxy(new Object[]{view}, strategy, GameUiStrategy.patchRedirect, false, 1034).isSupported) {
                DisplayCutout displayCutout = view.getRootWindowInsets().getDisplayCutout();
                if (displayCutout != null) {
                    insetTop = displayCutout.getSafeInsetTop();
                }
                strategy.cutoutInsetTop = insetTop;
                // Called only after the field is written, so the new layout reads the inset just
                // stored.
                strategy.updateLayout(true);
            }
        }
    }
}
