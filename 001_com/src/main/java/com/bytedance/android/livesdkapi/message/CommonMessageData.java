package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

/** The header that every room message carries: its method, room, ids, priority and display text. */
public class CommonMessageData {
    @SerializedName("method")
    public String method;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("message_id")
    public long messageId;
    @SerializedName("log_id")
    public long logId;
    @SerializedName("priority")
    public int priority;
    @SerializedName("is_broadcast")
    public boolean isBroadcast;
    @SerializedName("data_type")
    public String dataType;
    @SerializedName("display_text")
    public TextMessage displayText;
    /** The message's plain text (a hashtag message: the room's new hashtag). */
    public String content;
    @SerializedName("trace_id")
    public long traceId;
    /** When the message was made (server time, ms). */
    public long createTime;
    /** Whether the chat list shows the message. */
    public boolean isShowMsg;
    @SerializedName("sender")
    public long sender;
    @SerializedName("receiver")
    public long receiver;
    @SerializedName("status")
    public String status;
    @SerializedName("code")
    public String code;
    /** The plain text of a message made on this device (no decoder gives it): the chat's fallback line. */
    public transient String text;
    /** The burst (a gift's combo effect) that a free-cell gift or asset message carries; no decoder gives its tag. */
    public transient com.bytedance.android.livesdkapi.depend.model.live.BurstInfo burstInfo;
    /** An experiment setting key and the value under which the chat list shows the message (AbSettingMessageFilter); no decoder gives their tags. */
    public transient String filterKey;
    public transient String filterValue;
}
