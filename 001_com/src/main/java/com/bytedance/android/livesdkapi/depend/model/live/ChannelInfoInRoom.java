/*
 * Same id, type and status keys as ChannelInfo, kept as a separate type.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class ChannelInfoInRoom {
    @SerializedName("id")
    public int id;
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public int status;
}
