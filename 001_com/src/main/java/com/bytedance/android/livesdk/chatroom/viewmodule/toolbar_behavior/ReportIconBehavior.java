/*
 * Keeps the DataCenter from bindView so that a later click can read the current room from it;
 * before bind, or with a null data center, clicks do nothing. The impression log needs a room with
 * an owner and a signed-in user, and is skipped otherwise. unbindView and onToolbarEvent do
 * nothing beyond their PatchProxy checks.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Toolbar behavior for the report icon. It logs an impression on bind and, on click, posts a
 * AnchorReportEvent for the room owner.
 */
public final class ReportIconBehavior implements ToolbarListener.ToolbarViewListener {
    public static ChangeQuickRedirect redirect;
    /**
     * Set only in bindView and never cleared on unbind, so onClick reads the last bound data
     * center.
     */
    private DataCenter dataCenter;


    @Override
    public final void bindView(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, redirect, false, 25965).isSupported) {
            this.dataCenter = dataCenter;
            // A second PatchProxy hook guards only the impression logging; the data center is
            // already stored by this point.
            if (!PatchProxy.proxy(new Object[0], this, redirect, false, 25966).isSupported) {
                Map params = new HashMap<>();
                if (this.dataCenter != null) {
                    Room room = (Room)this.dataCenter.get("data_room");
                    CurrentUser user = ServiceManager.getService(UserHostService.class).user().getCurrentUser();
                    if (room != null && room.getOwner() != null) {
                        // With no signed-in user, the method returns without logging.
                        if (user == null) {
                            return;
                        }
                        params.put("report_type", "report_anchor");
                        params.put("show_type", "more");
                        params.put("to_user_id", room.getOwner().getSecUid());
                        // Both authorization flags are sent as "1" or "0", for the reporting user
                        // and the room owner respectively.
                        params.put("is_reporting_user_authorized", user.isVcdContentAuthorized() ? "1" : "0");
                        params.put("is_reported_user_authorized", room.getOwner().isVcdContentAuthorized() ? "1" : "0");
                        // A layout value of 1 maps to "media"; any other value is "normal".
                        params.put("room_layout", room.getRoomLayout() == 1 ? "media" : "normal");
                        // video_live is the default: AUDIO gives voice_live, THIRD_PARTY gives
                        // third_party, and any other stream type keeps the default.
                        String liveType = "video_live";
                        switch(room.getStreamType()) {
                            case AUDIO:
                                liveType = "voice_live";
                                break;
                            case THIRD_PARTY:
                                liveType = "third_party";
                        }

                        params.put("live_type", liveType);
                        EventTracker.getInstance().sendLog("livesdk_live_report_icon_show", params, Room.class, new ReportBuilder());
                    }
                }
            }

        }
    }

    @Override
    public final void unbindView(View view, DataCenter dataCenter) {
        PatchProxy.proxy(new Object[]{view, dataCenter}, this, redirect, false, 25967);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, redirect, false, 25968).isSupported) {
            return;
        }
        if(this.dataCenter != null){
            // Checking for a null room first guarantees that the room read on the next line is
            // non-null.
            if(this.dataCenter.get("data_room") == null){
                return;
            }
            Room room = (Room)this.dataCenter.get("data_room");
            // A room without an owner, or no signed-in user, reports an empty sec uid.
            CurrentUser user = ServiceManager.getService(UserHostService.class).user().getCurrentUser();
            // The behavior opens nothing itself; whatever subscribes to AnchorReportEvent on the
            // bus handles the report.
            AnchorReportEvent event = new AnchorReportEvent(room.getOwner() != null ? room.getOwner().getSecUid() : "", room.getId(), user != null ? user.getSecUid() : "");
            EventBus.getInstance().post(event);
        }
    }

    @Override
    public final void onToolbarEvent(ToolbarCommand command) {
        PatchProxy.proxy(new Object[]{command}, this, redirect, false, 25969);
    }
}
