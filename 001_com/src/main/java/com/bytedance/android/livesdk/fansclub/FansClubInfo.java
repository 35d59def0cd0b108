package com.bytedance.android.livesdk.fansclub;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The user's fans club in the anchor's room: the club's name, the user's level in it and the
 * user's status there.
 */
public class FansClubInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("club_name")
    public String clubName;
    @SerializedName("level")
    public int level;
    @SerializedName("user_fans_club_status")
    public int userFansClubStatus;
}
