/*
 * Dialog click handler that ends a voice link from the audience side. It logs a
 * guest_connection_over event, closes the dialog, stores the given Runnable on the widget and asks
 * the presenter to close the link. The runnable is not run here; it is left in the widget's
 * pendingDismissAction.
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

public final class ConnectionOverClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioWidget widget;
    private final Runnable action;

    ConnectionOverClickListener(LinkInRoomAudioWidget linkInRoomAudioWidget, Runnable runnable) {
        this.widget = linkInRoomAudioWidget;
        this.action = runnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (!PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, patchRedirect, false, 10504).isSupported) {
            LinkInRoomAudioWidget linkInRoomAudioWidget = this.widget;
            Runnable runnable = this.action;
            if (!PatchProxy.proxy(new Object[]{runnable, dialogInterface, Integer.valueOf(i)}, linkInRoomAudioWidget, LinkInRoomAudioWidget.patchRedirect, false, 10616).isSupported) {
                Map hashMap = new HashMap();
                hashMap.put("live_type", "voice_live");
                hashMap.put("room_type", "radio");
                // Duration is reported in whole seconds, and only when a start time was recorded.
                // For example, a start 95,500 ms ago gives "95" because the long division drops
                // the remainder. With a start time of zero or less, the key is left out of the
                // map.
                if (linkInRoomAudioWidget.linkStartTimeMs > 0) {
                    hashMap.put("duration", String.valueOf((System.currentTimeMillis() - linkInRoomAudioWidget.linkStartTimeMs) / 1000));
                }
                hashMap.put("over_type", "audience");
                EventTracker.get().sendLog("guest_connection_over", hashMap, new Object[]{new ReportBuilder().eventType("live_detail").roomId("live").contentType("click"), Room.class});
                dialogInterface.dismiss();
                // The action is stored before notifyLinkClosed, so it is already set when that
                // call runs.
                linkInRoomAudioWidget.pendingDismissAction = runnable;
                linkInRoomAudioWidget.presenter.notifyLinkClosed();
            }
        }
    }
}
