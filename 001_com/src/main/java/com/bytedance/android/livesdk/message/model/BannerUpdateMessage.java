/*
 * Gson-mapped message whose JSON key data fills an activity panel payload; the constructor tags
 * every instance with the banner-update message type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

public class BannerUpdateMessage extends BaseMessage {

    @SerializedName("data")
    public ActivityPanelInfo data;

    public BannerUpdateMessage() {
        type = MessageType.BANNER_UPDATE;
    }
}
