/*
 * Opens the anchor's profile card on tap by building a UserProfileEvent for the room owner and
 * posting it on LiveEventBus for whichever subscriber shows the card. Three patch checks guard the
 * path: the listener, the widget's click handler and the widget's profile method.
 */
package com.bytedance.android.livesdk.microom;

import android.view.View;
import android.view.View.OnClickListener;

import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.eventbus.LiveEventBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchorProfileClickListener implements OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final MicRoomAnchorInfoWidget widget;

    AnchorProfileClickListener(MicRoomAnchorInfoWidget widget) {
        this.widget = widget;
    }

    public final void onClick(View view) {
        ChangeQuickRedirect changeQuickRedirect = AnchorProfileClickListener.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 35319).isSupported) {
            return;
        }
        MicRoomAnchorInfoWidget widget = this.widget;
        if (!PatchProxy.proxy(new Object[]{view}, widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35329).isSupported) {
            if (!PatchProxy.proxy(new Object[0], widget, MicRoomAnchorInfoWidget.quickRedirect, false, 35337).isSupported) {
                // Needs widget.room and its owner to be non-null; the owner id selects whose card
                // opens.
                UserProfileEvent event = new UserProfileEvent(widget.room.getOwner().getId());
                event.mSource = "anchor_profile";
                // The source, click position and report type strings tag the event for reporting.
                event.setClickUserPosition("live_open_top_left_anchor");
                event.setReportType("data_card_anchor");
                LiveEventBus.getInstance().post(event);
            }
        }
    }
}
