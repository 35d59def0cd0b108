/*
 * A JSON-mapped emoji with an id, still and animated images, a name, a random flag and two
 * durations, typed NormalEmoji. Both durations default to 1000 ms when the field is absent.
 * getAnimationDurationMs never returns less than that.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

public class DynamicEmoji extends EmojiBase {
    @SerializedName("emoji_id")
    public long emojiId;

    /**
     * 贴图
     */
    @SerializedName("emoji_image")
    public ImageModel emojiImage;

    /**
     * 动图
     */
    @SerializedName("emoji_dynamic_image")
    public ImageModel emojiDynamicImage;

    /**
     * 动图播放时长
     */
    @SerializedName("animation_duration_ms")
    public long animationDurationMs = 1000L;

    /**
     * 表情结果的时长
     */
    @SerializedName("emoji_result_duration_ms")
    public long resultDurationMs = 1000L;

    /**
     * 表情名
     */
    @SerializedName("emoji_name")
    public String emojiName;

    /**
     * 是否随机
     */
    @SerializedName("is_random")
    public boolean isRandom;

    public DynamicEmoji() {
        this.emojiType = EmojiType.NormalEmoji;
    }

    public final long getAnimationDurationMs() {
        // Raises short values to one second, so 400 or 0 gives 1000 while 2500 stays 2500; the
        // stored field itself is left unchanged.
        return animationDurationMs < 1000L ? 1000L : animationDurationMs;
    }
}
