/*
 * Callback for the guest timer scheduled in OfficialSendPacketWidget.onLoad. When the two-second
 * timer emits, it opens the widget's web dialog on the fixed default page. It ignores the emitted
 * Long and any giftUrl from the server.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PacketWebDialogConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialSendPacketWidget widget;

    PacketWebDialogConsumer(OfficialSendPacketWidget officialSendPacketWidget) {
        this.widget = officialSendPacketWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36132).isSupported) {
            OfficialSendPacketWidget officialSendPacketWidget = this.widget;
            Long l = (Long) obj;
            if (!PatchProxy.proxy(new Object[]{l}, officialSendPacketWidget, OfficialSendPacketWidget.patchRedirect, false, 36149).isSupported) {
                // This is the same page as GIFT_URL. showWebDialog also sets
                // OFFICIAL_SEND_PACKET_SHOWN, so a later guest load returns before scheduling the
                // timer.
                officialSendPacketWidget.showWebDialog("https://static.example/activity/task_gift/package/index.html?web_bg_color=%2300FFFFFF&type=1");
            }
        }
    }
}
