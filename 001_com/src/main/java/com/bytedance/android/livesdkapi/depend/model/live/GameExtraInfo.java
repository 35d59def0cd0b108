/*
 * Four strings (title, subtitle, description, url) and two longs (count, score), each filled by
 * Gson from its same-named key.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class GameExtraInfo {
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    /**
     * A count or score missing from the JSON reads as 0.
     */
    @SerializedName("count")
    public long count;
    @SerializedName("description")
    public String description;
    @SerializedName("score")
    public long score;
    @SerializedName("url")
    public String url;
}
