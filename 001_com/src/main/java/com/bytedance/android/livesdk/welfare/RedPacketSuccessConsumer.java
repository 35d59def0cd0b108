/*
 * Takes an opened welfare red packet's answer and has the widget open its link.
 */
package com.bytedance.android.livesdk.welfare;

import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;

import io.reactivex.functions.Consumer;

/** The welfare red packet opened: the widget opens its page. */
public final class RedPacketSuccessConsumer implements Consumer<RpOpenTimeData> {
    private final WelfareRedPacketWidget widget;

    RedPacketSuccessConsumer(WelfareRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public void accept(RpOpenTimeData data) {
        // openUrl goes to the widget as received, and handleLink decides how it is opened.
        widget.handleLink(data.openUrl);
    }
}
