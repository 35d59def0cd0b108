package com.bytedance.android.livesdkapi.message;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("text")
    public Text text;
    @SerializedName("trace_id")
    public long traceId;
    @SerializedName("sender")
    public long sender;
    @SerializedName("receiver")
    public long receiver;
    @SerializedName("status")
    public String status;
    @SerializedName("code")
    public String code;
}
