/*
 * Gson-mapped bubble settings: a duration, text, icon address and a list of entertainment-center
 * items; absent keys leave zero or null.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BubbleConfig {
    @SerializedName("bubble_duration")
    public long bubbleDuration;
    @SerializedName("bubble_text")
    public String bubbleText;
    @SerializedName("icon_url")
    public String iconUrl;
    @SerializedName("item_list")
    public List<EntertainmentCenterItem> itemList;
}
