/*
 * Gson-mapped drive tip: icon string, tip text and int duration; absent keys stay null or zero.
 */
package com.bytedance.android.livesdkapi.model;

import com.google.gson.annotations.SerializedName;

public class DriveTipConfig {
    @SerializedName("new_drive_icon")
    public String newDriveIcon;
    @SerializedName("tip_content")
    public String tipContent;
    @SerializedName("tip_duration")
    public int tipDuration;
}
