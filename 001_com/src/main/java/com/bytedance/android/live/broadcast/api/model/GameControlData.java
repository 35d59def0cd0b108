package com.bytedance.android.live.broadcast.api.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer on how a broadcast game is played: the text its control panel shows. */
public class GameControlData {
    @SerializedName("control_info")
    public String controlInfo;
}
