/*
 * Gson model of five positional values read from keys first to fifth. Every value is a long except
 * the second, which is text.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class RoomUserAttr {
    @SerializedName("first")
    public long first;
    @SerializedName("second")
    public String second;
    @SerializedName("third")
    public long third;
    @SerializedName("fourth")
    public long fourth;
    @SerializedName("fifth")
    public long fifth;
}
