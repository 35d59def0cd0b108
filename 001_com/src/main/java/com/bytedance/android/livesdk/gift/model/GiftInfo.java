package com.bytedance.android.livesdk.gift.model;

import com.google.gson.annotations.SerializedName;

/**
 * What a gift info message says about one gift of the panel.
 */
public class GiftInfo {
    @SerializedName("gift_type")
    public int giftType;
    @SerializedName("is_combo")
    public boolean isCombo;
    @SerializedName("is_group")
    public boolean isGroup;
    @SerializedName("icon_url")
    public String iconUrl;
}
