package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageStickerMessage extends BaseMessage {
    public long sendTime;
    public long stickerId;
    public long duration;
    public ImageModel image;
}
