/*
 * Shared stateless dialog click handler that logs a livesdk_guest_connection_verify_popup_click
 * event with verify_type "underage" and then dismisses the dialog. Which button was pressed is
 * ignored, so every button of a dialog using INSTANCE logs the same event.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.content.DialogInterface;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class UnderageVerifyClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    static final DialogInterface.OnClickListener INSTANCE = new UnderageVerifyClickListener();

    private UnderageVerifyClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10510).isSupported) {
            if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, null, LinkInRoomAudioWidget.patchRedirect, true, 10533).isSupported) {
                Map hashMap = new HashMap();
                hashMap.put("verify_type", "underage");
                // Logging happens before dismiss; the extra array carries Room.class and an
                // unconfigured ReportBuilder alongside the map.
                EventTracker.get().sendLog("livesdk_guest_connection_verify_popup_click", hashMap, new Object[]{Room.class, new ReportBuilder()});
                dialogInterface.dismiss();
            }
        }
    }
}
