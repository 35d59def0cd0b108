package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.vip.UserVipInfo;

public class VIPInfoMessage extends BaseMessage {
    public UserVipInfo userVipInfo;
    public long action;
}
