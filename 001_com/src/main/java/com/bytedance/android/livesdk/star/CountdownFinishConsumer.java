/*
 * An RxJava consumer tied to one MeetRedPacketWidget. The emitted Long reaches only the widget's
 * patch hook; otherwise the widget opens its red packet page at a fixed default address with the
 * flag true.
 */
package com.bytedance.android.livesdk.star;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownFinishConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeetRedPacketWidget widget;

    CountdownFinishConsumer(MeetRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38396).isSupported) {
            return;
        }
        MeetRedPacketWidget widget = this.widget;
        Long tick = (Long) obj;
        // Two Robust hooks run in turn, first this consumer's and then the widget's, and if either
        // is supported the page is not opened here.
        if (!PatchProxy.proxy(new Object[]{tick}, widget, MeetRedPacketWidget.changeQuickRedirect, false, 38410).isSupported) {
            widget.openRedPacketPage("https://static.example/activity/package/index.html?web_bg_color=%2300FFFFFF",
                    true);
        }
    }
}
