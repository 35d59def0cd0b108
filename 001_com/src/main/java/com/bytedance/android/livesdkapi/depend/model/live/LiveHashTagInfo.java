package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

/** The hashtag a room is filed under. */
public class LiveHashTagInfo {
    @SerializedName("id")
    public long id;
    @SerializedName("title")
    public String title;
    @SerializedName("name")
    public String tagName;
}
