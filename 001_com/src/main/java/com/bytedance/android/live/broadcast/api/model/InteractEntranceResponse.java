package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The interaction entries (games among them) that the server offers the anchor's room.
 */
public class InteractEntranceResponse {
    @SerializedName("data")
    public List<InteractItem> data;

    public List<InteractItem> getData() {
        return data;
    }
}
