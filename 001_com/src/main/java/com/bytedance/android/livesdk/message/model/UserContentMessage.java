/*
 * A room message with a user, a name, content text, a time, a MessageExtra and a type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserContentMessage extends BaseMessage {
    public String content;
    public long time;
    public String name;
    public User user;
    public MessageExtra extra;
    /**
     * This int hides the inherited type field whenever the message is reached through a
     * UserContentMessage reference.
     */
    public int type;
}
