package com.bytedance.android.livesdk.microom.api.model;

import com.google.gson.annotations.SerializedName;

/** The room that a mic room's channel moves on to. */
public class NextRoomData {
    @SerializedName("room_id")
    public long roomId;
}
