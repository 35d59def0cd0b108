/*
 * Gson model of six long video counters for a user: totals for videos, series, plays, shares and
 * favorites, plus variety-show plays; any key absent from the JSON leaves its counter at 0.
 */
package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

public class UserVideoStats {
    @SerializedName("video_total_count")
    public long videoTotalCount;
    @SerializedName("video_total_series_count")
    public long videoTotalSeriesCount;
    @SerializedName("variety_show_play_count")
    public long varietyShowPlayCount;
    @SerializedName("video_total_play_count")
    public long videoTotalPlayCount;
    @SerializedName("video_total_share_count")
    public long videoTotalShareCount;
    @SerializedName("video_total_favorite_count")
    public long videoTotalFavoriteCount;
}
