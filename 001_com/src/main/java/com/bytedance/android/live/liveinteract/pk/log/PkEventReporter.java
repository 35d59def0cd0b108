/*
 * Sends analytics events for PK match cancel and for the end-of-PK choice popup. Each method
 * builds a string map from its arguments and from values on the LinkCrossRoomDataHolder singleton,
 * then tracks a single event.
 */
package com.bytedance.android.live.liveinteract.pk.log;

import android.os.SystemClock;

import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.PkState;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class PkEventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean inviter;
    private Room room;
    private LinkCrossRoomDataHolder crossRoomData;

    public PkEventReporter(boolean inviter, Room room, LinkCrossRoomDataHolder crossRoomData) {
        this.inviter = inviter;
        this.room = room;
        this.crossRoomData = crossRoomData;
    }

    /**
     * Sends match_cancel_click with the given request page as its only extra field.
     */
    public final void reportMatchCancel(String requestPage) {
        if (PatchProxy.proxy(new Object[]{requestPage}, this, changeQuickRedirect, false, 13305).isSupported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("request_page", requestPage);
        EventTracker.getInstance().track("match_cancel_click", hashMap, LinkCrossRoomDataHolder.getInstance().getRoomInfo(), Room.class);
    }

    /**
     * The full end-choice event adds the once-more flag, opponent id, end type, PK time and
     * connection time to the popup type and choice.
     */
    public final void reportPkEndChoice(String popType, String popChoice) {
        if (PatchProxy.proxy(new Object[]{popType, popChoice}, this, changeQuickRedirect, false, 13307).isSupported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pop_type", popType);
        hashMap.put("pop_choice", popChoice);
        hashMap.put("is_oncemore", LinkCrossRoomDataHolder.getInstance().isOnceMore ? "1" : "0");
        hashMap.put("right_user_id", String.valueOf(LinkCrossRoomDataHolder.getInstance().opponentId));
        PkState pkState = (PkState) LinkCrossRoomDataHolder.getInstance().get("data_pk_state");
        // The end type depends on the PK state: PENAL gives time_out, FINISHED gives disconnect,
        // and any other state, including null, gives in_advance.
        String endType = pkState == PkState.PENAL ? "time_out" : pkState == PkState.FINISHED ? "disconnect" : "in_advance";
        hashMap.put("end_type", endType);
        // connection_time, sent next, is the elapsed milliseconds since connectionStartTime
        // divided by 1000. For example, a start of 10,000 ms and a clock of 75,000 ms give 65.
        hashMap.put("pk_time", String.valueOf(LinkCrossRoomDataHolder.getInstance().pkTime));
        // the start time is taken from SystemClock.elapsedRealtime()
        hashMap.put("connection_time", String.valueOf((SystemClock.elapsedRealtime() - LinkCrossRoomDataHolder.getInstance().connectionStartTime) / 1000));
        EventTracker.getInstance().track("livesdk_pk_end_choice", hashMap, ReportBuilder.class, LinkCrossRoomDataHolder.getInstance().getRoomInfo(), Room.class);
    }

    /**
     * A shorter variant of the same event that carries only the popup type, choice and once-more
     * flag, with no room info argument.
     */
    public final void reportPkEndChoiceOnce(String popType, String popChoice, boolean flag) {
        if (PatchProxy.proxy(new Object[]{popType, popChoice, (byte) 1}, this, changeQuickRedirect, false, 13306).isSupported) {
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("pop_type", popType);
        hashMap.put("pop_choice", popChoice);
        hashMap.put("is_oncemore", LinkCrossRoomDataHolder.getInstance().isOnceMore ? "1" : "0");
        EventTracker.getInstance().track("livesdk_pk_end_choice", hashMap, ReportBuilder.class, Room.class);
    }
}
