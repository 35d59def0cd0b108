package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class GiftBannerMessage extends BaseMessage {
    public ImageModel image;
    public int giftId;
    public int bannerType;
    public String message;

    public GiftBannerMessage() {
        this.type = MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE;
    }
}
