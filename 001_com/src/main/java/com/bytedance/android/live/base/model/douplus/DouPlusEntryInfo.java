package com.bytedance.android.live.base.model.douplus;

import com.google.gson.annotations.SerializedName;

/** Whether a room can be promoted, and the entry (a link of the host) that opens its promotion page. */
public class DouPlusEntryInfo {
    @SerializedName("has_dou_plus_entry")
    public boolean hasDouPlusEntry;

    @SerializedName("dou_plus_entry")
    public String douPlusEntry;
}
