/*
 * A room message with five int slots, a user and a long total.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class ExtendedMessage extends BaseMessage {
    public int first;
    public int second;
    public int third;
    public int fourth;
    public int fifth;
    public User user;
    public long total;
}
