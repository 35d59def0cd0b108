package com.bytedance.android.livesdkapi.depend.model.live;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;
import java.util.Map;

public class OfficialChannelInfo {
    @SerializedName("id_map")
    public Map<Long, Long> idMap;
    @SerializedName("user")
    public User user;
    @SerializedName("channel_name")
    public String channelName;
    @SerializedName("description")
    public String description;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    @SerializedName("show_start_time")
    public long showStartTime;
    @SerializedName("show_end_time")
    public long showEndTime;
    /** Seconds before the end at which the anchor is warned that the slot ends. */
    @SerializedName("alert_time")
    public long alertTime;
    /** Seconds before the end from which the anchor's tools (vote, lottery, games) are off. */
    @SerializedName("disable_tools_seconds")
    public Long disableToolsSeconds;
    /** The most seconds by which viewers' move to the next room is spread. */
    @SerializedName("max_random_delay")
    public long maxRandomDelay;
    /** Seconds of spread by the room's viewer count (up to each key). */
    @SerializedName("random_delay_map")
    public Map<Integer, Long> randomDelayMap;
}
