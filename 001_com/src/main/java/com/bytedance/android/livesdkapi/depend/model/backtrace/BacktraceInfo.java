package com.bytedance.android.livesdkapi.depend.model.backtrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A backtrack (the room's last minutes recorded) as the server starts it: the run's id, how long the
 * record takes and how long to wait for it (seconds); for a viewer's record also the last record's
 * id and, once made, its segments and playlist.
 */
public class BacktraceInfo {
    @SerializedName("execution_id")
    public String executionId;
    @SerializedName("record_duration")
    public long recordDuration;
    @SerializedName("save_duration")
    public long saveDuration;
    @SerializedName("last_record_id")
    public long lastRecordId;
    @SerializedName("ts_urls")
    public List<String> tsUrls;
    @SerializedName("m3u8_url")
    public String m3u8Url;
}
