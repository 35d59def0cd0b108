/*
 * Gson-mapped status reply that says whether to show the panel and how many tasks are left.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.google.gson.annotations.SerializedName;

public final class SendPacketInfo {

    @SerializedName("show_panel")
    boolean showPanel;

    @SerializedName("left_task_count")
    long leftTaskCount;
}
