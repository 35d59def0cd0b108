/*
 * Gson model of one room tab, read from JSON as a numeric id with a name and a description.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;

public class RoomTab {
    @SerializedName("tab_id")
    public int tabId;
    @SerializedName("tab_name")
    public String tabName;
    @SerializedName("tab_desc")
    public String tabDesc;
}
