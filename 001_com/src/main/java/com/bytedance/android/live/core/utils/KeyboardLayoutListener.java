/*
 * Resizes a view to the visible window height whenever a global layout changes that height. The
 * constructor registers this listener on the view's ViewTreeObserver, holds the view only weakly
 * and keeps its LayoutParams. On each layout, onGlobalLayout computes realHeight; if it differs
 * from the last applied height, it writes the value into those params and posts a
 * LayoutRequestRunnable. Once the view has been collected, the next callback unregisters the
 * listener.
 */
package com.bytedance.android.live.core.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewGroup.LayoutParams layoutParams;
    /**
     * The height last written into layoutParams. It starts at 0, so the first layout applies its
     * height unless that height is also 0.
     */
    private int lastHeight;
    private ViewTreeObserver observer;
    private WeakReference<View> viewRef;

    /**
     * With a null view nothing is registered and every field stays null.
     */
    public KeyboardLayoutListener(View view) {
        if (view != null) {
            this.viewRef = new WeakReference<>(view);
            this.observer = view.getViewTreeObserver();
            this.observer.addOnGlobalLayoutListener(this);
            this.layoutParams = view.getLayoutParams();
        }
    }

    // Visible display height, adjusted when the stable top inset is smaller than the visible frame's top
    private int realHeight(View view) {
        int i;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7667);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect rect = new Rect();
        view.getWindowVisibleDisplayFrame(rect);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return rect.bottom;
        }
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        // For example, with a frame top of 100, a bottom of 1800 and a stable top inset of 60, the
        // inset is smaller, so the height is 1800 - (100 - 60) = 1760. With an inset of 100 or
        // more, the bottom 1800 is used as is.
        if (rootWindowInsets == null || rootWindowInsets.getStableInsetTop() == rect.top || rootWindowInsets.getStableInsetTop() >= rect.top) {
            i = rect.bottom;
        } else {
            i = rect.bottom - (rect.top - rootWindowInsets.getStableInsetTop());
        }
        return i;
    }

    public final void onGlobalLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7666).isSupported) {
            return;
        }
        View view = this.viewRef.get();
        if (view == null) {
            if (this.observer.isAlive()) {
                this.observer.removeGlobalOnLayoutListener(this);
                return;
            }
            return;
        }
        // Refetches the observer so that a later removal targets the view's current observer, not
        // a dead one.
        if (!this.observer.isAlive()) {
            this.observer = view.getViewTreeObserver();
        }
        int realHeight = realHeight(view);
        // Comparing with lastHeight keeps setLayoutParams, which itself requests a layout, from
        // repeating when the height has not changed.
        if (realHeight != this.lastHeight) {
            this.layoutParams.height = realHeight;
            view.setLayoutParams(this.layoutParams);
            // Posted rather than run inline, so it runs after the current layout pass.
            view.post(new LayoutRequestRunnable(view));
            this.lastHeight = realHeight;
        }
    }
}
