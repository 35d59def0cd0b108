/*
 * Gson config for a rank region that holds its enable flag and type, the button and bubble texts,
 * and a header highlight time.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public class RankRegionConfig {

    @SerializedName("rank_list_bottom_button_text")
    public String rankListBottomButtonText;

    @SerializedName("region_enable")
    public boolean regionEnable;

    @SerializedName("region_type")
    public int regionType;

    @SerializedName("reward_bubble_text")
    public String rewardBubbleText;

    @SerializedName("reward_divider_text")
    public String rewardDividerText;
    @SerializedName("highlight_header_time")
    public long highlightHeaderTime;

    /**
     * Gson can build instances through this no-argument constructor, which leaves regionEnable
     * false until the JSON sets it.
     */
    public RankRegionConfig() {}

    // The argument is not read; the region is always enabled.
    public RankRegionConfig(boolean enable) {
        regionEnable = true;
    }
}
