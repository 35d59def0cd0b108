/*
 * Wraps a Callback so it can be posted as a Runnable. When run, it hands the stored callback to
 * CallbackHolder.call, unless PatchProxy takes over the call.
 */
package com.bytedance.android.live.core.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CallbackRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Callback callback;

    CallbackRunnable(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7892).isSupported) {
            return;
        }
        CallbackHolder.call(this.callback);
    }
}
