/*
 * A plain holder, not a BaseMessage, pairing a main and a sub content body; each body has a text
 * message, an icon image, start and end time strings, and int fields for name, colors, links,
 * labels, titles and type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ContentMessage2 {
    public ContentMessage2.ContentMessageBody content;
    public ContentMessage2.ContentMessageBody subContent;

    public static class ContentMessageBody {
        public com.bytedance.android.livesdkapi.message.TextMessage text;
        public int name;
        public ImageModel icon;
        public int color;
        public int textColor;
        public int url;
        public int label;
        public int title;
        public int subtitle;
        public int actionUrl;
        public int iconUrl;
        public int desc;
        public String startTime;
        public String endTime;
        public int type;
    }
}
