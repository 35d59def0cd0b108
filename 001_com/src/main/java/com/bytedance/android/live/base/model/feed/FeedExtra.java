package com.bytedance.android.live.base.model.feed;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/** The extra block of a feed page: the request id and the log data of the page. */
public class FeedExtra extends Extra {
    @SerializedName("req_id")
    public String requestId;
    @SerializedName("log_pb")
    public LogPb logPb;

    public LogPb getLogPb() {
        return logPb;
    }

    /** The log data that the feed's events carry; toString() gives it as JSON text. */
    public static class LogPb {
        @SerializedName("impr_id")
        public String imprId;

        @Override
        public String toString() {
            return "{\"impr_id\":" + JSONObject.quote(imprId == null ? "" : imprId) + "}";
        }
    }
}
