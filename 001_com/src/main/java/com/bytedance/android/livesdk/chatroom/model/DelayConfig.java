/*
 * Gson config of three delay values whose field initializers (3, 3 and 1) are kept whenever the
 * JSON omits the key.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public final class DelayConfig {

    @SerializedName("delay_time_interval")
    public int delayTimeInterval = 3;

    @SerializedName("delay_time_one")
    public int delayTimeOne = 3;

    @SerializedName("delay_time_two")
    public int delayTimeTwo = 1;
}
