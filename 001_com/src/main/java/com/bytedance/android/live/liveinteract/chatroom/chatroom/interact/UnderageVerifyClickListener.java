/*
 * Shared dialog listener that, on any button, sends the event
 * "livesdk_guest_connection_verify_popup_click" with verify_type set to "underage" through
 * EventTracker, then dismisses the dialog. Patch hooks on the listener and on the guest widget run
 * first and can take over both steps.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class UnderageVerifyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final DialogInterface.OnClickListener INSTANCE = new UnderageVerifyClickListener();

    private UnderageVerifyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChangeQuickRedirect changeQuickRedirect = UnderageVerifyClickListener.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, this, changeQuickRedirect, false, 11360).isSupported) {
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{dialog, Integer.valueOf(which)}, null, changeQuickRedirect2, true, 11438).isSupported) {
                Map map = new HashMap<>();
                map.put("verify_type", "underage");
                // A fresh map is built on each click and passed to sendLog together with the Room
                // class and a new ReportBuilder. The log is sent before the dialog is dismissed.
                EventTracker.getInstance()
                        .sendLog("livesdk_guest_connection_verify_popup_click", map,
                        new Object[]{Room.class, new ReportBuilder()});
                dialog.dismiss();
            }
        }
    }
}
