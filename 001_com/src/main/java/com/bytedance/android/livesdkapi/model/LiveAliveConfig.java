/*
 * Gson-mapped keep-alive switch and duration, which stay false and zero when their keys are
 * absent.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public final class LiveAliveConfig {
    @SerializedName("alive_duration")
    public long aliveDuration;
    @SerializedName("enable")
    public boolean enable;
}
