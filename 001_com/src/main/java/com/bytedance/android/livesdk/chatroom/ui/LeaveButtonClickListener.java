/*
 * Click listener that makes the fragment leave the room when one of two specific view ids is
 * clicked, then logs a live_leave event with leave_type set to click through EventTracker. Clicks
 * on any other view id are ignored.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.view.View;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LeaveButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    LeaveButtonClickListener(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 21079).isSupported) {
            return;
        }
        AbsInteractionFragment absInteractionFragment = this.fragment;
        // Two nested PatchProxy checks on the fragment can each redirect the click; the leave and
        // the logging run only when neither check is supported.
        if (!PatchProxy.proxy(new Object[]{view}, absInteractionFragment, AbsInteractionFragment.changeRedirect, false, 21359).isSupported) {
            int id = view.getId();
            if (id == 2131166073 || id == 2131165899) {
                if (!PatchProxy.proxy(new Object[0], absInteractionFragment, AbsInteractionFragment.changeRedirect, false, 21297).isSupported) {
                    // The log is sent only after leaveRoom returns, so an exception thrown by
                    // leaveRoom skips the live_leave event.
                    absInteractionFragment.leaveRoom(6);
                    HashMap hashMap = new HashMap();
                    hashMap.put("leave_type", "click");
                    // The extra array passes the ReportBuilder and Room classes to sendLog
                    // alongside the parameter map.
                    EventTracker.getInstance().sendLog("live_leave", hashMap, new Object[]{ReportBuilder.class, Room.class});
                }
            }
        }
    }
}
