/*
 * An RxJava error consumer for the red-packet request. It reports the failure as an event carrying
 * the error text. It then sets the widget's URL to the built-in default and opens it with the flag
 * true, so a failed request still shows a page.
 */
package com.bytedance.android.livesdk.star;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import org.json.JSONObject;

public final class RedPacketErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeetRedPacketWidget widget;

    RedPacketErrorConsumer(MeetRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38400).isSupported) {
            return;
        }
        MeetRedPacketWidget widget = this.widget;
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{throwable}, widget, MeetRedPacketWidget.changeQuickRedirect, false, 38405).isSupported) {
            JSONObject object = new JSONObject();
            // toString includes the exception class name as well as the message, so the report has
            // content even when the message is null.
            JsonUtils.put(object, "error_msg", throwable.toString());
            EventReporter.report("ttlive_cny_udpate_all", 1, object);
            Logger.debug();
            widget.redPacketUrl = "https://static.example/activity/package/index.html?web_bg_color=%2300FFFFFF";
            widget.openRedPacketPage(widget.redPacketUrl, true);
        }
    }
}
