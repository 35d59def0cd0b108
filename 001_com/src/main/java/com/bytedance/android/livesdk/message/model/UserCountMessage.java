/*
 * A room message with a user, a count, a time and extra text.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserCountMessage extends BaseMessage {
    public User user;
    public long count;
    public long time;
    public String extra;
}
