package com.bytedance.android.livesdk.microom.api.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A mic room's programme: its shows, a description and the background of the list. */
public class ShowInfo {
    @SerializedName("list")
    public List<ShowListItem> list;
    @SerializedName("description")
    public String description;
    @SerializedName("background")
    public ImageModel background;
}
