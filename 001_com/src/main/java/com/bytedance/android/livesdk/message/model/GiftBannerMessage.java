package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class GiftBannerMessage extends BaseMessage {
    public ImageModel image;
    public int giftId;
    public int bannerType;
    public String message;
}
