package com.bytedance.android.live.base.model.user;

import android.text.TextUtils;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/** A fans club as its member sees it: name, level, status and the badge images by level. */
public class FansClubData {
    @SerializedName("club_name")
    public String clubName;
    @SerializedName("level")
    public int level;
    /** 1 when the user's membership is active (the badge is lit). */
    @SerializedName("user_fans_club_status")
    public int userFansClubStatus;
    @SerializedName("badge")
    public UserBadge badge;
    @SerializedName("available_gift_ids")
    public List<Long> availableGiftIds;
    @SerializedName("anchor_id")
    public long anchorId;

    /** A club shows only with a name and a level above zero. */
    public static boolean isValid(FansClubData data) {
        return data != null && !TextUtils.isEmpty(data.clubName) && data.level > 0;
    }

    public static class UserBadge {
        @SerializedName("icons")
        public Map<Integer, ImageModel> icons;
        @SerializedName("title")
        public String title;
    }
}
