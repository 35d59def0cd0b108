package com.bytedance.android.livesdkapi.depend.model.backtrace;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The server's answer to a backtrack query: the recording's execution id (its record message carries
 * the same), how long the recording takes and how long to wait for it at most (seconds); for a
 * viewer's backtrace also the clip as it is kept (playlist, segments, the last record's id).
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
    @SerializedName("m3u8_url")
    public String m3u8Url;
    @SerializedName("ts_urls")
    public List<String> tsUrls;

    public String getExecutionId() {
        return executionId;
    }

    public long getLastRecordId() {
        return lastRecordId;
    }

    public String getM3u8Url() {
        return m3u8Url;
    }

    /** The clip's playlist, under the name the viewer's preview reads. */
    public String getUrl() {
        return m3u8Url;
    }

    public List<String> getTsUrls() {
        return tsUrls;
    }

    /** How long the recording takes (seconds). */
    public long getDurationSeconds() {
        return recordDuration;
    }

    /** How long to wait for the recording at most (seconds). */
    public long getTimeoutSeconds() {
        return saveDuration;
    }
}
