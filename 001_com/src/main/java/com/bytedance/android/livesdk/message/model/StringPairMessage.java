package com.bytedance.android.livesdk.message.model;

public class StringPairMessage extends BaseMessage {
    public String second;
    public String first;
    /** An official room's task page (its H5 message). */
    public String url;
}
