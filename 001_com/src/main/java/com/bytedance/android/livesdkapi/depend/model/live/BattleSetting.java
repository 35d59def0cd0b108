package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class BattleSetting {
    // Read by the PK state machine: the kind of battle (1: a game PK), its start (ms, server
    // time) and its length in seconds.
    @SerializedName("battle_type")
    public long battleType;
    @SerializedName("start_time_ms")
    public long startTime;
    @SerializedName("duration_seconds")
    public long durationSeconds;
    @SerializedName("title")
    public long title;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("id")
    public long id;
    @SerializedName("icon")
    public long icon;
    @SerializedName("tag")
    public boolean tag;
    @SerializedName("url")
    public long url;
    @SerializedName("extra")
    public String extra;
    @SerializedName("order")
    public boolean order;
}
