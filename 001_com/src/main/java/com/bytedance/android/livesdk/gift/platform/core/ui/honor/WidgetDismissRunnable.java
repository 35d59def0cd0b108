/*
 * A Runnable that calls the honor widget's dismiss unless the patch redirect handles the call, so
 * the dismissal can be passed anywhere a Runnable is accepted.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidgetDismissRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    WidgetDismissRunnable(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 31642).isSupported) {
            this.widget.dismiss();
        }
    }
}
