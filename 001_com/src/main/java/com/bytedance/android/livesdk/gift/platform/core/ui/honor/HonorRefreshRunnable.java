/*
 * Deferred task that hides the widget's gain display by calling dismissGain when it runs; when the
 * Robust redirect reports the call as supported, the widget is left untouched.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HonorRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    HonorRefreshRunnable(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31644).isSupported) {
            return;
        }
        widget.dismissGain();
    }
}
