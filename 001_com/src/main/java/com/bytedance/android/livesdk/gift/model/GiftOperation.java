package com.bytedance.android.livesdk.gift.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/**
 * The operation banner of a gift page (title, image and the scheme it opens).
 */
public class GiftOperation {
    @SerializedName("title")
    public String title;
    @SerializedName("title_color")
    public String titleColor;
    @SerializedName("title_size")
    public int titleSize;
    @SerializedName("left_image")
    public ImageModel leftImage;
    @SerializedName("scheme_url")
    public String schemeUrl;
    @SerializedName("event_name")
    public String eventName;
}
