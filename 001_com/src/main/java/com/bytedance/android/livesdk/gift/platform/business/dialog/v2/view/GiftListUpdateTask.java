/*
 * Captures a position and a gift list when built and, when run, passes both unchanged to the
 * widget's updateGifts. The values are those given to the constructor; nothing is re-read at run
 * time. Patch checks on this task and then on the widget come first, and if either reports
 * isSupported, updateGifts is skipped.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class GiftListUpdateTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftListLandscapeStyleWidget widget;
    private final int position;
    private final List gifts;

    GiftListUpdateTask(LiveGiftListLandscapeStyleWidget widget, int position, List gifts) {
        this.widget = widget;
        this.position = position;
        this.gifts = gifts;
    }

    @Override
    public final void run() {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[0], this, patch, false, 30202).isSupported) {
            return;
        }
        LiveGiftListLandscapeStyleWidget target = this.widget;
        int position = this.position;
        List gifts = this.gifts;
        ChangeQuickRedirect widgetPatch = LiveGiftListLandscapeStyleWidget.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position), gifts}, target, widgetPatch, false, 30212).isSupported) {
            target.updateGifts(position, gifts);
        }
    }
}
