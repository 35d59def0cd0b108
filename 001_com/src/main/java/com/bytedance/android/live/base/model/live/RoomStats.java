/*
 * Gson fills these fields by their SerializedName keys, and a key the answer lacks leaves its
 * field at 0, 0.0 or null.
 */
package com.bytedance.android.live.base.model.live;

import com.google.gson.annotations.SerializedName;

/** A room's audience figures. */
public class RoomStats {
    @SerializedName("id")
    public long id;
    @SerializedName("total_user")
    public int totalUser;
    @SerializedName("total_user_desp")
    public String totalUserDesp;
    /**
     * This is null when the answer has no composition block, so check it before reading a share.
     */
    @SerializedName("user_count_composition")
    public UserComposition userComposition;

    public int getTotalUser() {
        return totalUser;
    }

    /** Where the audience came from, as shares of the whole. */
    public static class UserComposition {
        @SerializedName("city")
        public double city;
        @SerializedName("video_detail")
        public double videoDetail;
        @SerializedName("my_follow")
        public double myFollow;
        @SerializedName("other")
        public double other;
    }
}
