package com.bytedance.android.livesdk.message.model;

import java.util.List;

public class StampMessage extends BaseMessage {
    public List<StampMessageInfo> stamps;
}
