/*
 * Gson wrapper that unpacks the "basic" object of a JSON response into a RoomBasicInfo.
 */
package com.bytedance.android.livesdk.chatroom.model;

import com.google.gson.annotations.SerializedName;

public final class BasicInfoHolder {

    @SerializedName("basic")
    public RoomBasicInfo basic;
}
