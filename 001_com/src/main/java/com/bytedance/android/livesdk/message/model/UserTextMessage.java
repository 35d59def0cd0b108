/*
 * A room message with a user, a text, icon and background images, a count and an IdListMessage.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

public class UserTextMessage extends BaseMessage {
    public User user;
    public String text;
    public ImageModel icon;
    public ImageModel background;
    public int count;
    public IdListMessage ids;
}
