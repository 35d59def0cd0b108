/*
 * Three string keys, tag, text and extra, each null when the JSON lacks it.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class LivePlayTagInfo {
    @SerializedName("tag")
    public String tag;
    @SerializedName("text")
    public String text;
    @SerializedName("extra")
    public String extra;
}
