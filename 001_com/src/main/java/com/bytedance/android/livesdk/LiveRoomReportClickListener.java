/*
 * Handles the report action from the room's popup. It closes the popup, posts a user report event
 * on the event bus and logs an analytics event. The room is fixed at construction, so the listener
 * always reports the room it was built for, even if the fragment later shows another.
 */
package com.bytedance.android.livesdk;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LiveRoomReportClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;
    private final Room room;

    LiveRoomReportClickListener(LiveRoomFragment fragment, Room room) {
        this.fragment = fragment;
        this.room = room;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17067).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        Room room = this.room;
        if (!PatchProxy.proxy(new Object[]{room, v}, liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17142).isSupported) {
            // The popup is closed first, even when there is no room or owner to report.
            LiveRoomFragment$15.dismissPopup(liveRoomFragment.popupWindow);
            if (room != null && room.getOwner() != null) {
                // The event carries the owner's sec uid, the room id and the current user's sec
                // uid, in that order.
                com.bytedance.android.livesdk.chatroom.event.UserReportEvent reportEvent = new com.bytedance.android.livesdk.chatroom.event.UserReportEvent(room.getOwner().getSecUid(), room.getId(), ServiceManager.getService(UserHostService.class).user().getCurrentUser().getSecUid());
                EventBus.getInstance().post(reportEvent);
                // Logging only happens after a report was posted, and a patch can replace just
                // this logging step.
                if (!PatchProxy.proxy(new Object[]{room}, liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17191).isSupported) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("request_page", "long_press");
                    // When the room is null, the user id is logged as an empty string.
                    hashMap.put("to_user_id", room != null ? String.valueOf(room.getOwnerUserId()) : "");
                    hashMap.put("layer_show_page", "live_detail");
                    // The two classes are passed with the parameters as extra log context.
                    EventTracker.getInstance().logEvent("livesdk_live_user_report", hashMap, new Object[]{ReportBuilder.class, Room.class});
                }
            }
        }
    }
}
