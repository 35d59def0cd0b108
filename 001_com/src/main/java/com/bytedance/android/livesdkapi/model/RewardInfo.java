/*
 * Gson-mapped reward block: an icon, a TextMessage title and a list of reward items, each with its
 * own icon and message.
 */
package com.bytedance.android.livesdkapi.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdkapi.message.TextMessage;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardInfo {
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("title")
    public TextMessage title;
    @SerializedName("reward")
    public List<RewardItem> rewards;

    /**
     * Declared as a non-static inner class, so each item instance is tied to an enclosing
     * RewardInfo.
     */
    public final class RewardItem {
        @SerializedName("icon")
        public ImageModel icon;
        @SerializedName("msg")
        public TextMessage msg;
    }
}
