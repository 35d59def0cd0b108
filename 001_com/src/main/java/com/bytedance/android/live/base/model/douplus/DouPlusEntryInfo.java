package com.bytedance.android.live.base.model.douplus;

import com.bytedance.android.live.base.model.status.StatusModel;
import com.google.gson.annotations.SerializedName;

/**
 * Whether a room can be promoted, and the entry (a link of the host) that opens its promotion page;
 * the start-live preview keeps it as its status.
 */
public class DouPlusEntryInfo extends StatusModel {
    @SerializedName("has_dou_plus_entry")
    public boolean hasDouPlusEntry;

    @SerializedName("dou_plus_entry")
    public String douPlusEntry;

    /** No promotion entry, until the host tells otherwise. */
    public static DouPlusEntryInfo defaultOne() {
        return new DouPlusEntryInfo();
    }
}
