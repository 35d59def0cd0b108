package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

/**
 * A room message that the proto registry names; no file gives its fields past the common header.
 */
public class GiftComposeMessage extends BaseMessage {
    /** The user who sent the composed gift. */
    public User fromUser;
}
