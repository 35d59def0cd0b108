package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

/** One entry of the entertainment center setting ({@link BubbleConfig#itemList}). */
public class EntertainmentCenterItem {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("url")
    public String url;
    @SerializedName("version")
    public long version;
}
