/*
 * Gson-mapped status of one room, keyed by room_id, with an alive flag and an integer status.
 */
package com.bytedance.android.livesdk.live.model;

import com.google.gson.annotations.SerializedName;

public final class RoomStatus {
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("alive")
    public boolean alive;
    @SerializedName("status")
    public int status;

    public RoomStatus() {
    }
}
