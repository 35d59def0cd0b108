package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.android.live.liveinteract.api.BaseLinkControlWidget;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.ies.sdk.widgets.Widget;

/**
 * The link widgets of a portrait room layer (the viewer's and the anchor's), by kind, for the room's
 * link control, as GameInteractionFragment$17 is the game layer's: 1 the viewer's link bar (in the anchor's
 * own room the anchor's side of the viewers' link), 2 the link
 * with another anchor's room (its bar and PK panels), 4 the in-room battle, 8 a video talk room's seats
 * (a viewer's). Each goes into the layer's link containers; a widget given back is unloaded.
 */
public final class PortraitLinkWidgetLookup implements BaseLinkControlWidget.WidgetLookup {
    private final AbsInteractionFragment layer;
    private final View view;

    public PortraitLinkWidgetLookup(AbsInteractionFragment layer, View view) {
        this.layer = layer;
        this.view = view;
    }

    @Override
    public Widget findWidget(int kind) {
        IInteractService interact = ServiceManager.getService(IInteractService.class);
        FrameLayout frame = view.findViewById(R.id.link_video_frame);
        Widget widget;
        int container;
        boolean anchor = Boolean.TRUE.equals(layer.dataCenter.get("data_is_anchor", false));
        if (kind == LinkControlWidget.KIND_GUEST) {
            widget = anchor ? interact.createLinkInRoomVideoAnchorWidget(new com.bytedance.android.live.broadcast.stream.StreamClientFactory(view.getContext()))
                    : interact.createLinkInRoomVideoGuestWidget(frame);
            container = R.id.link_guest_widget_container;
        } else if (kind == LinkControlWidget.KIND_CROSS_ROOM) {
            widget = interact.createLinkCrossRoomWidget(new com.bytedance.android.live.broadcast.stream.StreamClientFactory(view.getContext()), frame);
            container = R.id.link_cross_room_widget_container;
        } else if (kind == LinkControlWidget.KIND_IN_ROOM) {
            widget = interact.createLinkInRoomWidget();
            container = R.id.link_in_room_widget_container;
        } else if (kind == LinkControlWidget.KIND_VIDEO_TALK && !anchor) {
            widget = interact.createLinkVideoTalkRoomGuestWidget();
            container = R.id.link_video_frame;
        } else {
            return null;
        }
        layer.widgetManager.load(container, widget, false);
        return widget;
    }

    @Override
    public void registerWidget(Widget widget) {
        layer.widgetManager.unload(widget);
    }
}
