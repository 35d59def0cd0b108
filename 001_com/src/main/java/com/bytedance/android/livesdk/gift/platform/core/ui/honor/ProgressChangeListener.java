/*
 * Progress callback that rebinds the region of the widget's current honor whenever the reported
 * progress is below 1.0.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ProgressChangeListener implements LiveGiftHonorProgressView.ProgressListener {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    ProgressChangeListener(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void onProgressChanged(float f) {
        if (PatchProxy.proxy(new Object[]{Float.valueOf(f)}, this, patchRedirect, false, 31647).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        // At 1.0 or above, or with no honor bound, nothing is rebound; the float is used only for
        // this comparison.
        if (!PatchProxy.proxy(new Object[]{Float.valueOf(f)}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31682).isSupported && f < 1.0f && liveGiftHonorLevelWidget.userHonor != null) {
            liveGiftHonorLevelWidget.bindRegion(liveGiftHonorLevelWidget.userHonor.getRegion());
        }
    }
}
