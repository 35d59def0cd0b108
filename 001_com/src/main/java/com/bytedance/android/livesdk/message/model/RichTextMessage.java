/*
 * A room message built from a list of rich text segments, with a display type, title, subtitle,
 * icon, link, background, timestamp and visibility flag.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;

public class RichTextMessage extends BaseMessage {
    public List<RichTextMessage.RichTextSegment> segments;
    public int displayType;
    public com.bytedance.android.livesdkapi.message.TextMessage title;
    public ImageModel icon;
    public com.bytedance.android.livesdkapi.message.TextMessage subtitle;
    public String link;
    public ImageModel background;
    public long timestamp;
    public boolean visible;

    /**
     * One segment of the text; it can hold text, a url, a color, a width and height, and an image.
     */
    public static class RichTextSegment {
        public String text;
        public String url;
        public String color;
        public int width;
        public int height;
        public ImageModel image;
    }
}
