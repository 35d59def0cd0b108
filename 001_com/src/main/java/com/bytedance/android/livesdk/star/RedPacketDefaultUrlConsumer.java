/*
 * An RxJava consumer that receives the red-packet open-time data and opens the widget's red packet
 * page with false as the second argument. If the widget holds no URL, it falls back to a built-in
 * default address.
 */
package com.bytedance.android.livesdk.star;

import android.text.TextUtils;

import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RedPacketDefaultUrlConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeetRedPacketWidget widget;

    RedPacketDefaultUrlConsumer(MeetRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38399).isSupported) {
            return;
        }
        MeetRedPacketWidget widget = this.widget;
        // The data object is cast but not otherwise read, so only the widget's stored URL decides
        // what opens.
        RpOpenTimeData data = (RpOpenTimeData) obj;
        if (!PatchProxy.proxy(new Object[]{data}, widget, MeetRedPacketWidget.changeQuickRedirect, false, 38406).isSupported) {
            // A null or zero-length URL is replaced by the default, and the widget keeps that
            // default afterwards because the field itself is overwritten.
            if (TextUtils.isEmpty(widget.redPacketUrl)) {
                widget.redPacketUrl = "https://static.example/activity/package/index.html?web_bg_color=%2300FFFFFF";
            }
            widget.openRedPacketPage(widget.redPacketUrl, false);
        }
    }
}
