/*
 * Gson fills the five titles from the setting by their serialized names; each starts empty, so a
 * title the server leaves out reads as an empty string, not null.
 */
package com.bytedance.android.livesdk.config;

import com.google.gson.annotations.SerializedName;

/** The titles of the random PK match dialog (setting live_random_pk_title_config). */
public final class RandomPkTitleConfig {
    @SerializedName("waiting_title")
    public String mWaitingTile = "";
    @SerializedName("waiting_sub_title")
    public String mWaitingSubTitle = "";
    @SerializedName("waited_title")
    public String mWaitedTitle = "";
    @SerializedName("waited_sub_title")
    public String mWaitedSubTitle = "";
    @SerializedName("overtime_title")
    public String overtimeTitle = "";
}
