package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.message.PublicAreaCommon;

public class GiftMessage extends BaseMessage {
    public long giftId;
    public long fanTicketCount;
    public long repeatCount;
    public long comboCount;
    public long groupId;
    public User fromUser;
    public User toUser;
    public Object giftDetail;
    public long groupCount;
    public String logId;
    public PublicAreaCommon publicAreaCommon;
    public com.bytedance.android.livesdk.gift.model.Gift gift;
}
