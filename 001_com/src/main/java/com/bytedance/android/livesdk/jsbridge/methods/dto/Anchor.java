package com.bytedance.android.livesdk.jsbridge.methods.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The shopping anchor that a page hands with a clip to publish (the goods the clip links to); it goes
 * to the host's publish page as JSON.
 */
public class Anchor {
    @SerializedName("id")
    public String id;

    @SerializedName("type")
    public int type;

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("extra")
    public String extra;
}
