package com.bytedance.android.livesdk.message.model;

public class FansclubStatisticMessage extends BaseMessage {
    public long fansCount;
    public String name;
}
