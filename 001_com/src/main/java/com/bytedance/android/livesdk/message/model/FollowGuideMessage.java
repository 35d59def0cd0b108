/*
 * A room message with an avatar image, title, content, extra text, a user id and a duration.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class FollowGuideMessage extends BaseMessage {
    public ImageModel avatar;
    public String content;
    public String title;
    public long duration;
    public long userId;
    public String extra;
}
