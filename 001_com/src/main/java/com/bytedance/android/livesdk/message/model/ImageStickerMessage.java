package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageStickerMessage extends BaseMessage {
    public long sendTime;
    public long stickerId;
    public long duration;
    public ImageModel image;
    /** The turntable's bonus: whether one runs (1) and its odds, shown on the toolbar's turntable button. */
    public long bonusFlag;
    public long bonusCount;
}
