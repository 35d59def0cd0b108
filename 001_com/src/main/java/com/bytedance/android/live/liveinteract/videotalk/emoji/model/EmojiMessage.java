/*
 * Wraps one livesdk EmojiMessage under the JSON key emoji_msg. The nested type shares this class's
 * simple name, so it is referenced by its full name.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.google.gson.annotations.SerializedName;

public final class EmojiMessage {

    @SerializedName("emoji_msg")
    public com.bytedance.android.livesdk.message.model.EmojiMessage emojiMsg;

}
