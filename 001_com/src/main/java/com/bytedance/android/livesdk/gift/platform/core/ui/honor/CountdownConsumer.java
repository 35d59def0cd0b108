/*
 * On each countdown tick, closes the honor widget's tips popup if that popup exists and is
 * showing. The tick value is used only in the widget-level patch check.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    CountdownConsumer(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31639).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        Long tick = (Long) obj;
        // The null check covers a popup that was never created, and the isShowing check leaves a
        // hidden popup untouched.
        if (!PatchProxy.proxy(new Object[]{tick}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31656).isSupported && liveGiftHonorLevelWidget.tipsPopup != null && liveGiftHonorLevelWidget.tipsPopup.isShowing()) {
            liveGiftHonorLevelWidget.tipsPopup.dismiss();
        }
    }
}
