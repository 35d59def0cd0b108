/*
 * Runnable that calls requestLayout on the one View captured at construction, each time it runs.
 */
package com.bytedance.android.live.core.utils;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LayoutRequestRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Must be non-null, since run dereferences it without a check, and it is held for as long as
     * the runnable is.
     */
    private final View view;

    LayoutRequestRunnable(View view) {
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 7664).isSupported) {
            return;
        }
        this.view.requestLayout();
    }
}
