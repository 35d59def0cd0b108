/*
 * Replays a gift message stored in KVData through GiftWidget. When the widget's view is still
 * valid, it logs a gift event carrying the gift id and message id, then passes the message to the
 * normal handling path.
 */
package com.bytedance.android.livesdk.gift.platform.core;

import com.bytedance.android.livesdk.gift.platform.core.event.GiftEventTracker;
import com.bytedance.android.livesdk.message.model.GiftMessage3;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class GiftAnimationRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final KVData kvData;
    private final GiftWidget widget;

    GiftAnimationRunnable(GiftWidget giftWidget, KVData kVData) {
        this.widget = giftWidget;
        this.kvData = kVData;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31222).isSupported) {
            return;
        }
        GiftWidget giftWidget = this.widget;
        KVData kvData = this.kvData;
        if (PatchProxy.proxy(new Object[]{kvData}, giftWidget, GiftWidget.redirect, false, 31264).isSupported) {
            return;
        }
        // The cast assumes the KVData holds a GiftMessage3. Any other payload throws here.
        GiftMessage3 data = (GiftMessage3) kvData.getData();
        // Once the view is no longer valid, the message is dropped without logging or handling.
        if (giftWidget.isViewValid()) {
            GiftEventTracker.INSTANCE.logGiftError("\u5904\u7406\u76f4\u64ad\u95f4\u8df3\u8f6cmock\u7684\u793c\u7269\u52a8\u753b",
                    String.valueOf(data.giftId), String.valueOf(data.getMessageId()));
            giftWidget.handleGiftMessage(data);
        }
    }
}
