package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ImageMessage extends BaseMessage {
    public ImageModel image;
    public String text;
    public String extraText;
    public long longValue;
}
