package com.bytedance.android.live.liveinteract.videotalk.emoji.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 动态表情的控制信息
 */
public class EmojiControlInfo {
    /**
     * 静态图以及动态图
     */
    @SerializedName("emoji")
    public List<DynamicEmoji> emojis;

    /**
     * 时间控制文案
     */
    @SerializedName("time_control_text")
    public String timeControlText;

    /**
     * 时间控制，单位 ms
     */
    @SerializedName("millisecond_level_time_control")
    public long timeControlMs;
}
