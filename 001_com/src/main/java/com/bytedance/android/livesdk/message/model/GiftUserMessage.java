package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

/** A room message about a gift that names the user who sent it. */
public class GiftUserMessage extends BaseMessage {
    public User fromUser;
}
