package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import java.util.List;

public class VIPSeatMessage extends BaseMessage {
    public List<User> topUsers;
    public long totalCount;
}
