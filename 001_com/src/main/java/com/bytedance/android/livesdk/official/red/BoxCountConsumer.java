/*
 * Subscribes to a box's open countdown: each emitted value is formatted with
 * TimeUtils.formatDurationCompact and written into the owning widget's amount text.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.livesdk.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BoxCountConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final OfficialLuckyBoxWidget widget;

    /**
     * Holds the widget that creates this consumer in updateBoxState; it keeps no other state.
     */
    BoxCountConsumer(OfficialLuckyBoxWidget luckyBoxWidget) {
        this.widget = luckyBoxWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36105).isSupported) {
            OfficialLuckyBoxWidget officialLuckyBoxWidget = this.widget;
            // The cast assumes Integer items; anything else throws ClassCastException, which
            // RxJava routes to the subscription's error consumer.
            Integer num = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{num}, officialLuckyBoxWidget, OfficialLuckyBoxWidget.changeQuickRedirect, false, 36126).isSupported) {
                officialLuckyBoxWidget.amountText.setTextWithNumber(TimeUtils.formatDurationCompact(num.intValue()));
            }
        }
    }
}
