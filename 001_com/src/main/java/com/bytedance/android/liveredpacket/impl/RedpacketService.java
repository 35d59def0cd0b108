/*
 * Answers the SDK's red packet service by naming the welfare red packet widget class and by
 * recognizing the lucky box widget from its runtime type; the two animation setters pass their
 * values on only to that widget.
 */
package com.bytedance.android.liveredpacket.impl;

import android.view.ViewGroup;

import com.bytedance.android.live.redpacket.api.IRedpacketService;
import com.bytedance.android.livesdk.welfare.WelfareLuckyBoxWidget;
import com.bytedance.android.livesdk.welfare.WelfareRedPacketWidget;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/** The SDK's IRedpacketService: the welfare red packet widget, and the lucky box's animation place. */
public class RedpacketService implements IRedpacketService {
    @Override
    public Class<? extends LiveRecyclableWidget> getRedpacketWidgetClass() {
        return WelfareRedPacketWidget.class;
    }

    @Override
    public boolean isTopLeftLuckyBoxWidget(LiveRecyclableWidget widget) {
        return widget instanceof WelfareLuckyBoxWidget;
    }

    @Override
    public void setAnimParent(LiveRecyclableWidget widget, ViewGroup parent) {
        // Any other widget, null included, fails instanceof, so the call does nothing rather than
        // throwing.
        if (widget instanceof WelfareLuckyBoxWidget) {
            ((WelfareLuckyBoxWidget) widget).setAnimParent(parent);
        }
    }

    @Override
    public void setAnimOffset(LiveRecyclableWidget widget, int offset) {
        if (widget instanceof WelfareLuckyBoxWidget) {
            ((WelfareLuckyBoxWidget) widget).setAnimOffset(offset);
        }
    }
}
