package com.bytedance.android.live.base.model;

import com.bytedance.android.live.base.model.user.FansClubData;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * A user's fans club membership: the club of the room being watched, and the clubs the user
 * prefers to show elsewhere, keyed by where they are shown.
 */
public class FansClubMember {
    @SerializedName("data")
    public FansClubData data;
    @SerializedName("prefer_data")
    public Map<Integer, FansClubData> preferData;

    public FansClubData getData() {
        return data;
    }

    public void setData(FansClubData data) {
        this.data = data;
    }

    public Map<Integer, FansClubData> getPreferData() {
        return preferData;
    }
}
