package com.bytedance.android.livesdk.fansclub;

import com.google.gson.annotations.SerializedName;

/**
 * The answer about the anchor's fans club: the page to open and the user's club info.
 */
public class FansClubResult {
    @SerializedName("url")
    public String url;
    @SerializedName("fansclub_info")
    public FansClubInfo fansClubInfo;
}
