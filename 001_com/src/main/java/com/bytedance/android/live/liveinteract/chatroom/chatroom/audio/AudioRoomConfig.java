package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio;

import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.HashMap;
import java.util.Map;

/** The audio room's talk logs. */
public final class AudioRoomConfig {
    private AudioRoomConfig() {
    }

    /** A viewer of the voice room is shown an invite to talk. */
    public static void logGuestConnectionInvited() {
        Map<String, String> params = new HashMap<>();
        params.put("live_type", "voice_live");
        params.put("room_type", "radio");
        EventTracker.get().sendLog("guest_connection_invited", params,
                new Object[]{new ReportBuilder().eventType("live_detail").roomId("live").contentType("show"), Room.class});
    }
}
