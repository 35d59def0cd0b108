package com.bytedance.android.livesdk.source;

import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/** The widgets a star room loads in place of the room's top row: its red packet and its stay-time task. */
public interface LiveWidgetSource {
    Class<? extends LiveRecyclableWidget> getRedPacketWidgetClass();

    Class<? extends LiveRecyclableWidget> getStayTimeWidgetClass();
}
