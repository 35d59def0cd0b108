/*
 * The Gson model of log_pb, holding only impr_id.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data;

import com.google.gson.annotations.SerializedName;

public final class ImpressionInfo {
    @SerializedName("impr_id")
    public String imprId;
}
