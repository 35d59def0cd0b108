package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHotSpotInfo;
import com.google.gson.annotations.SerializedName;

/** The room's trending topic changed (the ROOM_HOTSPOT_MESSAGE): its new topic, none when it left it. */
public class HotSpotMessage extends BaseMessage {
    @SerializedName("hotspot_info")
    public LiveHotSpotInfo liveHotSpotInfo;

    public HotSpotMessage() {
        this.type = MessageType.ROOM_HOTSPOT_MESSAGE;
    }

    public LiveHotSpotInfo getHotSpotInfo() {
        return liveHotSpotInfo;
    }
}
