package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * A gift of the gift panel as the gift list sends it (proto or JSON).
 */
public class Gift {
    @SerializedName("image")
    public ImageModel image;
    @SerializedName("describe")
    public String description;
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public int type;
    @SerializedName("diamond_count")
    public int diamondCount;
    @SerializedName("name")
    public String name;
    @SerializedName("support_batch")
    public boolean supportBatch;
    @SerializedName("limited")
    public boolean limited;
    @SerializedName("combo_duration")
    public int comboDuration;
    @SerializedName("manual_url")
    public String manualUrl;
    @SerializedName("guide_url")
    public String guideUrl;
    @SerializedName("sort_index")
    public int sortIndex;
    @SerializedName("badge_color")
    public int badgeColor;
    @SerializedName("label_icon")
    public ImageModel labelIcon;
    @SerializedName("exclusive")
    public boolean exclusive;
    @SerializedName("extra_text")
    public String extraText;
    @SerializedName("group_forbidden")
    public boolean groupForbidden;
    @SerializedName("group_supported")
    public boolean groupSupported;
    @SerializedName("primary_effect_id")
    public long primaryEffectId;
    @SerializedName("is_hidden")
    public boolean isHidden;
    @SerializedName("filtered")
    public boolean filtered;
    @SerializedName("fansclub_info")
    public GiftStructFansClubInfo fansClubInfo;
    @SerializedName("airdrop_info")
    public String airdropInfo;
    /** Filled in by the panel from a gift info message; not part of the list. */
    public transient GiftInfo giftInfo;

    /** Hidden gifts are not offered for sending. */
    public boolean isAvailable() {
        return !isHidden;
    }

    /** Whether the gift may be sent in groups (a count greater than one at once). */
    public boolean canSendGroup() {
        return groupSupported && !groupForbidden;
    }

    /** The gift's picture, under the name the background broadcast's gift text reads it by. */
    public ImageModel getImageUrl() {
        return image;
    }
}
