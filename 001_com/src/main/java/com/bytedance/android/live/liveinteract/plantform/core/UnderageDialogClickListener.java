/*
 * Shared click listener for the single button of the underage dialog built in
 * GuestConnectPresenter.showUnderageDialog. A click logs a
 * livesdk_guest_connection_verify_popup_click event with verify_type underage, the same key the
 * show event carries, and then dismisses the dialog.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class UnderageDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final DialogInterface.OnClickListener instance = new UnderageDialogClickListener();

    private UnderageDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 13365).isSupported) {
            // A second check runs as a static call on GuestConnectPresenter's redirect; if either
            // check is supported, nothing is logged and the dialog stays open.
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, GuestConnectPresenter.changeQuickRedirect, true, 13383).isSupported) {
                Map hashMap = new HashMap();
                hashMap.put("verify_type", "underage");
                // The event is logged before the dismiss; the button index i goes only to the
                // PatchProxy checks.
                EventTracker.getInstance().sendLog("livesdk_guest_connection_verify_popup_click", hashMap, new Object[]{Room.class, new ReportBuilder()});
                dialogInterface.dismiss();
            }
        }
    }
}
