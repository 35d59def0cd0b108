package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

/** The trending topic a room takes part in. */
public class LiveHotSpotInfo {
    @SerializedName("topic")
    public String topic;
    @SerializedName("schema")
    public String schema;
}
