/*
 * A type number and a text, held by Room as tvInfo.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class LiveNearbyTVInfo {
    @SerializedName("type")
    public int type;
    @SerializedName("text")
    public String text;
}
