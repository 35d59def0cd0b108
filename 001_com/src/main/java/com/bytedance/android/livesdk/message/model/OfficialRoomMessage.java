/*
 * A room message whose constructor fixes its type to OFFICIAL_ROOM_MESSAGE; it carries one
 * OfficialRoomInfo, which stays null until something sets it.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.model.live.OfficialRoomInfo;

public class OfficialRoomMessage extends BaseMessage {
    public OfficialRoomInfo officialRoomInfo;

    public OfficialRoomMessage() {
        this.type = MessageType.OFFICIAL_ROOM_MESSAGE;
    }
}
