package com.bytedance.android.livesdk.microom.api.model;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** One show of a mic room: its anchor, start and end (in seconds) and card background. */
public class ShowListItem {
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("user")
    public User user;
    @SerializedName("background")
    public ImageModel background;
    @SerializedName("description")
    public String description;
}
