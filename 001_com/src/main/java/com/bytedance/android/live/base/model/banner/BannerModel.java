package com.bytedance.android.live.base.model.banner;

import com.google.gson.annotations.SerializedName;

/**
 * A banner (FeedBannerContainer's; the wallet's BannerViewHolder2 opens its url under its title).
 */
public class BannerModel {
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
}
