package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class GiftBannerMessage extends BaseMessage {
    public ImageModel image;
    /** The koi room status that this message updates (tags 3 to 5), named as the entrance widget reads them. */
    public int curRoundIndex;
    public int status;
    public String directorSchemaUrl;

    public GiftBannerMessage() {
        this.type = MessageType.UPDATE_KOI_ROOM_STATUS_MESSAGE;
    }
}
