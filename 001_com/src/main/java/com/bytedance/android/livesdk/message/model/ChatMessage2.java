/*
 * A room message holding a text, an id, a count kept as a string, a time and two images; no kind
 * set.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.FlexImageModel;
import com.bytedance.android.live.base.model.ImageModel;

public class ChatMessage2 extends BaseMessage {
    public String content;
    public String id;
    public String count;
    public long time;
    public ImageModel image;
    public FlexImageModel flexImage;
    public String text;
}
