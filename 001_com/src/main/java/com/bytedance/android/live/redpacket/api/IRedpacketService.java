package com.bytedance.android.live.redpacket.api;

import android.view.ViewGroup;

import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The red packet module's service (registered by LiveService$$liveredpacketimpl): the room's top
 * container loads its red packet widget and hands the lucky box widget where its animations run.
 */
public interface IRedpacketService {
    /** The widget class that shows the room's red packet. */
    Class<? extends LiveRecyclableWidget> getRedpacketWidgetClass();

    /** Whether {@code widget} is the lucky box that sits at the room's top left. */
    boolean isTopLeftLuckyBoxWidget(LiveRecyclableWidget widget);

    /** The lucky box {@code widget} runs its reward animations in {@code parent}. */
    void setAnimParent(LiveRecyclableWidget widget, ViewGroup parent);

    /** The lucky box {@code widget}'s container sits {@code offset} pixels below the animations' parent's top. */
    void setAnimOffset(LiveRecyclableWidget widget, int offset);
}
