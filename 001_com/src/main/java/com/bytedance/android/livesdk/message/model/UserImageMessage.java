/*
 * A room message pairing a user with an image.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;

public class UserImageMessage extends BaseMessage {
    public User user;
    public ImageModel image;
}
