/*
 * Sends one analytics event when the entertainment center is shown. The event is tagged with the
 * current room's id and owner id whenever a room is present.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.EventSuffixes;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public final class EntertainmentCenterLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void reportEntertainmentCenterShow() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25194).isSupported) {
            return;
        }
        // A fresh map on every call, so parameters never leak between reports.
        HashMap hashMap = new HashMap();
        Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        // Without a current room the event is still reported, just with an empty parameter map.
        if (currentRoom != null) {
            hashMap.put("room_id", currentRoom.getId());
            hashMap.put("anchor_id", currentRoom.getOwnerUserId());
        }
        // The event name goes through its own patch hook. Unpatched, EventSuffixes.appendAll
        // builds the final name from the base string before EventReporter.report sends it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{"ttlive_entertainment_center"}, null, changeQuickRedirect, true, 25195);
        String eventName;
        if (result.isSupported) {
            eventName = (String) result.result;
        } else {
            eventName = EventSuffixes.appendAll("ttlive_entertainment_center");
        }
        EventReporter.report(eventName, 1, hashMap);
    }
}
