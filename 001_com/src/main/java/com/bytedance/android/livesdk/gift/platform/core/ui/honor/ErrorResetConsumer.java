/*
 * Resets the honor widget's fetch state by dropping its fetch disposable and clearing the fetching
 * flag. The received value is used only in the patch check.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorResetConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    ErrorResetConsumer(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31636).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        // Both fields are cleared together, so neither one still reports a fetch in progress.
        liveGiftHonorLevelWidget.fetchDisposable = null;
        liveGiftHonorLevelWidget.isFetching = false;
    }
}
