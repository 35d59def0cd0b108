/*
 * Adds the log_pb impression info to the base Extra when Gson parses it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.data;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public final class ExtraWithLogPb extends Extra {
    @SerializedName("log_pb")
    public ImpressionInfo logPb;
}
