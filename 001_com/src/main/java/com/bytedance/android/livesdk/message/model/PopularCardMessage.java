package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.google.gson.annotations.SerializedName;

/** The room's popularity card changed: its status (0 while it runs) and when it ends (epoch seconds). */
public class PopularCardMessage extends BaseMessage {
    @SerializedName("popular_card_info")
    public PopularCardInfo popularCardInfo;

    public PopularCardMessage() {
        this.type = MessageType.POPULAR_CARD_MESSAGE;
    }

    public static class PopularCardInfo {
        @SerializedName("status")
        public int status;
        @SerializedName("end_time")
        public long endTime;
    }
}
