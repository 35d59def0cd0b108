package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

/** A room as the broadcast requests answer it: its id. */
public class RoomInfo {
    @SerializedName("id")
    public long id;
}
