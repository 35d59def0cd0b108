package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.DynamicEmoji;

public class EmojiMessage extends BaseMessage {
    public User user;
    public DynamicEmoji dynamicEmoji;
    public ImageModel image;

    /** The image a random emoji lands on (its result), shown after its rolling animation. */
    public ImageModel getResultImage() {
        return image;
    }
}
