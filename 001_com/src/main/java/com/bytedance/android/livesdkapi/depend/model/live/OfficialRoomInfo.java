/*
 * Official room header data that Room keeps as officialRoomInfo: two flags, a countdown text, and
 * an info flag with its text.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class OfficialRoomInfo {
    @SerializedName("enter_official_room_count")
    public boolean enterOfficialRoomCount;
    @SerializedName("total_official_room_count")
    public boolean totalOfficialRoomCount;
    /**
     * The countdown is kept as text, not as a number.
     */
    @SerializedName("official_room_count_down")
    public String officialRoomCountDown;
    /** Whether the official header shows infoText instead of the viewer count. */
    @SerializedName("show_info")
    public boolean showInfo;
    @SerializedName("info_text")
    public String infoText;
}
