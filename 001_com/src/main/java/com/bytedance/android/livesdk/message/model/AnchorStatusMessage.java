package com.bytedance.android.livesdk.message.model;

public class AnchorStatusMessage extends BaseMessage {
    public int count;
    /** The anchor's state that the message tells (the anchor's float window shows 3 and 4). */
    public int status;
    public String text;
    public AnchorStatusMessage.RoomMessageBodyBuilder body;

    /** The status text, as the system chat item reads it. */
    public String getContent() {
        return text;
    }

    public static class RoomMessageBodyBuilder {
        public String label;
        public long value;
        public com.bytedance.android.livesdkapi.message.TextMessage headText;
        public com.bytedance.android.livesdkapi.message.TextMessage bodyText;
        public com.bytedance.android.livesdkapi.message.TextMessage tailText;
        public String extraInfo;
    }
}
