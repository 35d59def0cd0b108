/*
 * Click listener that makes the fragment leave the room when the clicked view's id is one of three
 * listed ids. It then logs a live_leave event with leave_type set to click, tagged with the
 * ReportBuilder and Room classes. Any other id does nothing. Three PatchProxy checks stand before
 * the leave, one on this listener and two on the fragment, and any of them can take over.
 */
package com.bytedance.android.livesdk.chatroom.official;

import android.view.View;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class LeaveClickListener implements View.OnClickListener {

    private final OfficialInteractionFragment fragment;
    public static ChangeQuickRedirect changeQuickRedirect;

    LeaveClickListener(OfficialInteractionFragment officialInteractionFragment) {
        this.fragment = officialInteractionFragment;
    }

    @Override
    public final void onClick(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19820);
        if (!proxyResult.isSupported) {
            OfficialInteractionFragment fragment = this.fragment;
            if (!PatchProxy.proxy(new Object[]{view}, fragment, OfficialInteractionFragment.changeQuickRedirect, false, 20090).isSupported) {
                int id = view.getId();
                // views that leave the room when clicked
                if (id == 2131166073 || id == 2131165899 || id == 2131175731) {
                    if (!PatchProxy.proxy(new Object[0], fragment, OfficialInteractionFragment.changeQuickRedirect, false, 20041).isSupported) {
                        // The leave happens before the log, so live_leave is sent only after
                        // leaveRoom returns without throwing.
                        fragment.leaveRoom(6);
                        Map map = new HashMap<>();
                        map.put("leave_type", "click");
                        EventTracker.getInstance().sendLog("live_leave", map, new Object[]{ReportBuilder.class, Room.class});
                    }
                }
            }
        }
    }
}
