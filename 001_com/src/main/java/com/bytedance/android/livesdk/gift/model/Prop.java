package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * A prop the user owns (a gift bought or won earlier), with its count and expiry.
 */
public class Prop {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;
    @SerializedName("count")
    public int count;
    @SerializedName("diamond")
    public int diamond;
    @SerializedName("gift")
    public Gift gift;
    @SerializedName("next_expire")
    public long nextExpire;
    @SerializedName("prop_type")
    public long propType;
    @SerializedName("reddot_tip")
    public boolean reddotTip;
    @SerializedName("manual")
    public String manual;
    @SerializedName("guide_url")
    public String guideUrl;
    @SerializedName("label_icon")
    public ImageModel labelIcon;
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("diamond_label")
    public ImageModel diamondLabel;
    /** Server time minus local time in seconds, set when the prop list arrives. */
    private transient long nowTimeDiff;

    public long getNowTimeDiff() {
        return nowTimeDiff;
    }

    public void setNowTimeDiff(long nowTimeDiff) {
        this.nowTimeDiff = nowTimeDiff;
    }
}
